package runtime;

import lambdas.ArityLambda;

/**
 * The lambda base under the name the addon screen uses.
 */
public abstract class FunctionBase extends ArityLambda {

    public FunctionBase(final int arity) {
        super(arity);
    }
}
