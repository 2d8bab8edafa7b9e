package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import images.PictureLoader;

public class UiHelpers {

    public static PictureLoader loader;

    /**
     * Looks for the id among the root's descendants, not the root itself; null when none has it.
     */
    public static View findChildViewById(final View root, final int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * One loader for the whole application, so every screen shares its caches.
     */
    public static synchronized PictureLoader imageLoader(final Context context) {
        final Context application = context.getApplicationContext();
        if (loader == null || loader.context != application) {
            loader = new PictureLoader(application);
        }
        return loader;
    }
}
