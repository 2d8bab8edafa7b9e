package functions;

/**
 * A function of two arguments.
 */
public interface Callback2<A, B, R> {
    R invoke(A first, B second);
}
