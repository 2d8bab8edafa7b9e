package catalog.addon;

import functions.Callback1;

import lambdas.ArityLambda;

import unit.VoidValue;

public final class AdapterItemClick extends ArityLambda implements Callback1
{
    public final AddonAdapter adapter;
    
    public AdapterItemClick(final AddonAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
    
    /**
     * turns the clicked position into the addon at that index; a position outside addons throws.
     */
    public final Object invoke(final Object o) {
        final int intValue = ((Number)o).intValue();
        this.adapter.onClick.invoke(this.adapter.addons.get(intValue));
        return VoidValue.INSTANCE;
    }
}
