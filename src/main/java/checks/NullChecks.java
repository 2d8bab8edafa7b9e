package checks;

import java.util.Objects;

/**
 * Null checks that name what was null.
 */
public class NullChecks {

    public static void checkNotNull(final Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExpression(final Object o, final String expression) {
        if (o == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameter(final Object o, final String name) {
        if (o == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static boolean areEqual(final Object first, final Object second) {
        return Objects.equals(first, second);
    }
}
