/*
 * Keeps one picture loader for the application.
 */
package util;

import android.content.Context;

import images.PictureLoader;

public final class UiHelpers {

    public static PictureLoader loader;

    /**
     * One loader for the whole application, so every screen shares its caches.
     */
    public static synchronized PictureLoader imageLoader(final Context context) {
        final Context application = context.getApplicationContext();
        // A different application context, as a new test application brings, replaces the loader;
        // calls from any activity or view of one application get the same instance.
        if (loader == null || loader.context != application) {
            loader = new PictureLoader(application);
        }
        return loader;
    }
}
