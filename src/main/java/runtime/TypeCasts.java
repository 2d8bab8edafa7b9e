package runtime;

import java.util.List;

public final class TypeCasts {

    /**
     * Views the object as a list that may be changed; anything that is not a List throws
     * ClassCastException.
     */
    public static List asMutableList(final Object o) {
        return (List) o;
    }
}
