package coroutines;

/**
 * Something waiting for a value that it is resumed with.
 */
public interface Resumable {
    void resume(Object value);
}
