package json.internal;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

/**
 * Type helpers handed on to Gson's own.
 */
public final class TypeUtils {

    public static Type canonicalize(final Type type) {
        return GsonTypes.canonicalize(type);
    }

    public static Class<?> rawType(final Type type) {
        return GsonTypes.getRawType(type);
    }

    public static boolean typesEqual(final Type first, final Type second) {
        return GsonTypes.equals(first, second);
    }

    public static String typeToString(final Type type) {
        return GsonTypes.typeToString(type);
    }
}
