package functions;

/**
 * A function of one argument; every one-argument callback of the app is one.
 */
public interface Invokable<P, R> {
    R invoke(P p);
}
