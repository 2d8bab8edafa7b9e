package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument, usable wherever the lifecycle library asks for a Function0.
 */
public interface Func0 extends Function0 {
}
