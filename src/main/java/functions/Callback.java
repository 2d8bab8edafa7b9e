package functions;

/**
 * Marks a callback handed to a presenter; it declares no call of its own.
 */
public interface Callback {
}
