/*
 * Turns a clicked row position into the addon at that index of the adapter's addons list and
 * passes it to the adapter's onClick function.
 */
package catalog.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdapterItemClick extends Lambda implements Function1
{
    public final AddonAdapter adapter;
    
    public AdapterItemClick(final AddonAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
    
    public final Object invoke(final Object o) {
        final int position = ((Number)o).intValue();
        this.adapter.onClick.invoke(this.adapter.addons.get(position));
        return Unit.INSTANCE;
    }
}
