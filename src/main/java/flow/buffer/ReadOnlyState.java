/*
 * Each read goes straight through to the wrapped source, so it always shows that source's current
 * value.
 */
package flow.buffer;

/**
 * Shows another state without a way to write it.
 */
public final class ReadOnlyState<T> implements StateSource<T> {

    public final StateSource<T> source;

    public ReadOnlyState(final StateSource<T> source) {
        this.source = source;
    }

    @Override
    public T getValue() {
        return source.getValue();
    }
}
