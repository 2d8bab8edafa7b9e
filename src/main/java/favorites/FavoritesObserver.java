package favorites;

import android.app.Activity;

import functions.Callback1;

import java.util.List;

import model.Addon;

import storage.FavoritesStorage;

import unit.VoidValue;

/**
 * Sets each addon's favorite flag from the ids the activity has stored.
 */
public final class FavoritesObserver implements Callback1<List<Addon>, VoidValue> {

    public final Activity activity;

    public FavoritesObserver(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public VoidValue invoke(final List<Addon> addons) {
        final List<Long> ids = FavoritesStorage.load(activity);
        for (final Addon addon : addons) {
            addon.favorite = ids.contains(addon.id);
        }
        return VoidValue.INSTANCE;
    }
}
