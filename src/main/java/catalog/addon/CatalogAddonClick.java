package catalog.addon;

import common.AddonLauncher;

import dev.thodian.hypornicated.presentation.main.catalog.CatalogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Addon;

public final class CatalogAddonClick extends Lambda implements Function1
{
    public final CatalogFragment fragment;
    
    public CatalogAddonClick(final CatalogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    /**
     * a null addon fails the parameter check before anything opens; otherwise the addon is opened
     * with the fragment's activity.
     */
    public final Object invoke(Object obj) {
        final Addon addon = (Addon)obj;
        Intrinsics.checkNotNullParameter(addon, "it");
        AddonLauncher.open(this.fragment.requireActivity(), addon);
        return Unit.INSTANCE;
    }
}
