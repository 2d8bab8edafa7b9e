package catalog.addon;

import addonlist.AddonListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import dev.thodian.hypornicated.presentation.main.catalog.CatalogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

import model.Addon;

public final class AddonsLoadHandler extends Lambda implements Function1
{
    public final CatalogFragment fragment;
    
    public AddonsLoadHandler(final CatalogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    public final Object invoke(Object obj) {
        invoke((List<Addon>)obj);
        return Unit.INSTANCE;
    }
    
    /**
     * fills two lists from the loaded addons: five random picks (fewer when fewer are loaded) in
     * randomRecycler and the ten highest scored in topRecycler.
     */
    public final void invoke(final List<Addon> list) {
        final CatalogAddonClick catalogAddonClick = new CatalogAddonClick(this.fragment);
        final RecyclerView randomRecycler = this.fragment.binding.getValue().randomRecycler;
        List remaining;
        Intrinsics.checkNotNullExpressionValue(list, "addons");
        remaining = CollectionsKt.toMutableList(list);
        final ArrayList<Addon> picks = new ArrayList<Addon>();
        // each pick is removed from remaining, so the same element cannot be drawn twice within
        // the draws.
        for (int i = 0; i < Math.min(5, list.size()); ++i) {
            Random.Default random = Random.Default;
            final ArrayList candidates = (ArrayList)remaining;
            // the loop stops at the number of addons, so remaining is never empty here.
            if (candidates.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            final Addon addon = (Addon)candidates.get(random.nextInt(candidates.size()));
            picks.add(addon);
            candidates.remove(addon);
        }
        // both adapters share one click handler; the top list sorts list, not remaining, by
        // descending score and takes ten.
        randomRecycler.setAdapter(new AddonAdapter(picks, catalogAddonClick));
        this.fragment.binding.getValue().topRecycler.setAdapter(new AddonListAdapter(CollectionsKt.take(CollectionsKt.sortedWith(list, new FunctionComparator(DescendingAddonOrder.INSTANCE)), 10), catalogAddonClick));
    }
}
