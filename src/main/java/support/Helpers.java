/*
 * Two helpers: a string lookup in system properties and a way to wrap a value as a readable state.
 */
package support;

import flow.buffer.StateHolder;
import flow.buffer.StateSource;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class Helpers {

    /**
     * Decodes nothing: the encoded text names a system property, a setting that says where the
     * value is; the key is not used. An unset property gives null.
     */
    public static String decodeString(final String encoded, final int key) {
        return System.getProperty(encoded);
    }

    public static StateSource stateOf(final Object value) {
        // A null value is stored as the coroutines NULL marker, never as null itself.
        return new StateHolder(value == null ? NullSurrogateKt.NULL : value);
    }
}
