/*
 * Reacts to the favorite checkbox by recoloring the label, adding or removing the addon's id in
 * the stored favorites list, rewriting the favs preference only when that list changed, and then
 * refreshing the favorites through a one-shot observer. The two branches differ only in color and
 * in adding versus removing. The Addon's favorite flag is updated last, so the in-memory object
 * matches the checkbox.
 */
package app.addon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.tublox.brookhaven.R;

import dev.thodian.hypornicated.presentation.addon.AddonFragment;

import favorites.Favorites;
import favorites.FavoritesObserver;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

import model.Addon;

import storage.FavoritesStorage;

public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AddonFragment fragment;
    public final Addon addon;

    @Override
    public final void onCheckedChanged(
            final CompoundButton compoundButton,
            final boolean isFavorite
    ) {
        final AddonFragment fragment = this.fragment;
        final Addon addon = this.addon;
        final TextView favoriteLabel = fragment.getBinding().textFavorite;
        final Context context = fragment.requireContext();
        if (isFavorite) {
            favoriteLabel.setTextColor(ContextCompat.getColor(context, R.color.green_haze));
            // requireActivity throws if the fragment is detached; getPreferences keys its file by
            // this activity's class, so the favs value lives in that activity's preferences.
            final Activity activity = fragment.requireActivity();
            final long addonId = addon.id;
            // The loaded list is treated as mutable so it can be changed in place before being
            // written back.
            final List list = TypeIntrinsics.asMutableList(FavoritesStorage.load(activity));
            // The id is boxed to Long and contains uses equals, so only Long elements can match;
            // an id already present causes no write.
            if (!list.contains(addonId)) {
                list.add(Long.valueOf(addonId));
                // Favorite ids are stored under "favs", each followed by a comma.
                final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                // For stored ids 3 and 7 the builder yields "3,7," with a trailing comma.
                final StringBuilder builder = new StringBuilder();
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    builder.append(((Number) iterator.next()).longValue());
                    builder.append(",");
                }
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString("favs", builder.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting failure.
                editor.apply();
            }
            // On every toggle, even when storage was not written, the observer refreshes the
            // flags from storage once and is removed, so that it holds no activity.
            final LiveData liveData = Favorites.liveData;
            final FavoritesObserver observer = new FavoritesObserver(activity);
            final CallbackObserver callbackObserver = new CallbackObserver(observer);
            liveData.observeForever(callbackObserver);
            liveData.removeObserver(callbackObserver);
        } else {
            favoriteLabel.setTextColor(ContextCompat.getColor(context, R.color.alto));
            final Activity activity = fragment.requireActivity();
            final long addonId = addon.id;
            final List list = TypeIntrinsics.asMutableList(FavoritesStorage.load(activity));
            // Unchecking an id that is not stored leaves the preference untouched.
            if (list.contains(addonId)) {
                // Boxing to Long selects remove(Object), which drops the first element equal to
                // the id rather than treating the id as an index.
                list.remove(Long.valueOf(addonId));
                final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                final StringBuilder builder = new StringBuilder();
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    builder.append(((Number) iterator.next()).longValue());
                    builder.append(",");
                }
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString("favs", builder.toString());
                editor.apply();
            }
            final LiveData liveData = Favorites.liveData;
            final FavoritesObserver observer = new FavoritesObserver(activity);
            final CallbackObserver callbackObserver = new CallbackObserver(observer);
            liveData.observeForever(callbackObserver);
            liveData.removeObserver(callbackObserver);
        }
        // Set whatever the storage branch did, so the Addon shown by AddonListCallback follows the
        // checkbox.
        addon.favorite = isFavorite;
    }

    public FavoriteCheckedListener(
            final AddonFragment fragment,
            final Addon addon
    ) {
        this.fragment = fragment;
        this.addon = addon;
    }
}
