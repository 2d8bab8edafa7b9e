/*
 * Reads favorite ids from the activity's own preferences file.
 */
package storage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public final class FavoritesStorage {

    /**
     * Reads the ids stored under "favs", each followed by a comma, as in "3,17,".
     */
    public static ArrayList<Long> load(final Activity activity) {
        final ArrayList<Long> ids = new ArrayList<>();
        // A missing key gives "", which splits into one empty piece that is skipped; split drops
        // trailing empties, so "3,17," gives "3" and "17". A piece that is not a number throws
        // NumberFormatException, and "01" reads as 1.
        for (final String id : activity.getPreferences(Context.MODE_PRIVATE).getString("favs", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Long.valueOf(id));
            }
        }
        return ids;
    }
}
