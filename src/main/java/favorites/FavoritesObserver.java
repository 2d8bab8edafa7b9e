/*
 * Marks favorites in place on each catalog emission, reading the stored ids anew from the
 * activity's preferences every time.
 */
package favorites;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Addon;

import storage.FavoritesStorage;

/**
 * Sets each addon's favorite flag from the ids the activity has stored.
 */
public final class FavoritesObserver implements Function1<List<Addon>, Unit> {

    public final Activity activity;

    public FavoritesObserver(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(final List<Addon> addons) {
        final List<Long> ids = FavoritesStorage.load(activity);
        for (final Addon addon : addons) {
            // E.g. stored "3,17," gives [3, 17]: addon 17 becomes a favorite and addon 5 is
            // cleared; the list itself is not set again.
            addon.favorite = ids.contains(addon.id);
        }
        return Unit.INSTANCE;
    }
}
