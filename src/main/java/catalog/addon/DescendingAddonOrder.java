/*
 * Orders addons by score from highest to lowest, returning the second score minus the first as an
 * int. For scores 3 and 7 it returns 4, so the 3 sorts after the 7.
 */
package catalog.addon;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import model.Addon;

public final class DescendingAddonOrder extends Lambda implements Function2
{
    public static final DescendingAddonOrder INSTANCE;
    
    static {
        INSTANCE = new DescendingAddonOrder();
    }
    
    public DescendingAddonOrder() {
        super(2);
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        final Addon addon = (Addon)first;
        return Integer.valueOf((int)(((Addon)second).score - addon.score));
    }
}
