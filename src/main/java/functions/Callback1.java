package functions;

/**
 * The same one-argument function as Invokable, under the name the catalog code uses.
 */
public interface Callback1<P, R> extends Invokable<P, R> {
}
