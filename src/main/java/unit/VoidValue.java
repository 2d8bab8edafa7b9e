package unit;

/**
 * The single value returned by callbacks that have nothing to return.
 */
public final class VoidValue {

    public static final VoidValue INSTANCE = new VoidValue();

    private VoidValue() {
    }

    @Override
    public String toString() {
        return "VoidValue";
    }
}
