package catalog.addon;

import functions.Callback2;

import lambdas.ArityLambda;

import model.Addon;

public final class DescendingAddonOrder extends ArityLambda implements Callback2
{
    public static final DescendingAddonOrder INSTANCE;
    
    static {
        INSTANCE = new DescendingAddonOrder();
    }
    
    public DescendingAddonOrder() {
        super(2);
    }
    
    @Override
    public final Object invoke(Object o, Object o2) {
        final Addon addon = (Addon)o;
        // second score minus first, narrowed to int, so higher scores sort first.
        return Integer.valueOf((int)(((Addon)o2).score - addon.score));
    }
}
