/*
 * Adds writing to a readable state; readers keep using StateSource.
 */
package flow.buffer;

/**
 * A state that can be read and written.
 */
public interface MutableState<T> extends StateSource<T> {
    void setValue(T value);
}
