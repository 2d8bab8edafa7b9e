/*
 * The read side shared by the state types in this package.
 */
package flow.buffer;

/**
 * A state that can be read.
 */
public interface StateSource<T> {
    T getValue();
}
