package catalog.addon;

import checks.NullChecks;

import dev.thodian.hypornicated.presentation.main.catalog.CatalogFragment;

import functions.Callback2;

import java.util.Comparator;

// adapte une fonction à deux arguments en Comparator
public final class FunctionComparator implements Comparator
{
    public final Callback2 compareFn;
    
    public FunctionComparator(final Callback2 compareFn) {
        this.compareFn = compareFn;
    }
    
    /**
     * compareFn must return a Number, whose int value is the comparison result; any other return
     * type throws ClassCastException.
     */
    @Override
    public final int compare(Object first, Object second) {
        Callback2 compareFn = this.compareFn;
        final int n = CatalogFragment.DEFAULT_INDEX;
        NullChecks.checkParameter(compareFn, "$tmp0");
        return ((Number)compareFn.invoke(first, second)).intValue();
    }
}
