package functions;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments, usable wherever the coroutine scopes ask for a Function2 block.
 */
public interface Func2 extends Function2 {
}
