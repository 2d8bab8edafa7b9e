package runtime;

import lambdas.ArityLambda;

/**
 * The lambda base under the name the update screen uses.
 */
public abstract class LambdaBase extends ArityLambda {

    public LambdaBase(final int arity) {
        super(arity);
    }
}
