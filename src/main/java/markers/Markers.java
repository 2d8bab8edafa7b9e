package markers;

import symbols.Symbol;

public final class Markers {

    /**
     * Stands for null where a field must never hold null.
     */
    public static final Symbol NULL = new Symbol("NULL");
}
