package collections;

/**
 * The collection helpers under the name the addon screen uses.
 */
public final class CollectionHelpers extends CollectionUtils {
}
