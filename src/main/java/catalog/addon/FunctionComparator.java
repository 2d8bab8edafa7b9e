/*
 * compare hands both items to compareFn and reads the returned Number as an int. The loaded-addons
 * handler uses it with DescendingAddonOrder to sort addons before taking the top ten.
 */
package catalog.addon;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// adapts a function of two arguments to a Comparator
public final class FunctionComparator implements Comparator
{
    public final Function2 compareFn;
    
    public FunctionComparator(final Function2 compareFn) {
        this.compareFn = compareFn;
    }
    
    @Override
    public final int compare(Object first, Object second) {
        Function2 compareFn = this.compareFn;
        Intrinsics.checkNotNullParameter(compareFn, "$tmp0");
        return ((Number)compareFn.invoke(first, second)).intValue();
    }
}
