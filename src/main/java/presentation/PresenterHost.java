package presentation;

/**
 * Marks what a presenter shows itself on.
 */
public interface PresenterHost {
}
