package lambdas;

/**
 * Base of the app's function objects; it records how many arguments the function takes.
 */
public abstract class ArityLambda {

    public final int arity;

    public ArityLambda(final int arity) {
        this.arity = arity;
    }
}
