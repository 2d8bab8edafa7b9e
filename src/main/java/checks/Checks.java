package checks;

/**
 * The null checks under the name the update and cache-key code use.
 */
public final class Checks extends NullChecks {
}
