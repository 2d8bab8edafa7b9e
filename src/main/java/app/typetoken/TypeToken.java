/*
 * Captures a full generic type at runtime, either from the type argument of an anonymous subclass
 * or from an explicit Type, canonicalized through Gson's type helpers. Equality and hashing use
 * the canonical type, so two tokens for List<String> are equal. The hash is computed once, in the
 * constructor.
 */
package app.typetoken;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    public final Class<? super T> rawClass;
    public final Type runtimeType;
    public final int cachedHash;

    /**
     * Only a direct subclass such as new TypeToken<List<String>>() {} works: its generic
     * superclass is TypeToken<List<String>>, so type argument 0 is read. A raw subclass gets the
     * type-argument error. Any other superclass reaches the final throw.
     */
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) superClass;
            if (type.getRawType() == TypeToken.class) {
                Type argument = GsonTypes.canonicalize(type.getActualTypeArguments()[0]);
                runtimeType = argument;
                rawClass = (Class<? super T>) GsonTypes.getRawType(argument);
                cachedHash = runtimeType.hashCode();
                return;
            }
        }
        else if (superClass == TypeToken.class) {
                throw new IllegalStateException(
                        "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code"
                                + " shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
                }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    /**
     * A null type throws NullPointerException before canonicalizing.
     */
    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        runtimeType = GsonTypes.canonicalize(type);
        rawClass = (Class<? super T>) GsonTypes.getRawType(runtimeType);
        cachedHash = runtimeType.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares canonical types, so a token built by subclassing equals one built from the
        // equivalent Type.
        return (o instanceof TypeToken)
                && GsonTypes.equals(runtimeType, ((TypeToken) o).runtimeType);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(runtimeType);
    }
}
