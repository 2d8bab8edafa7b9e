/*
 * Reports whether the app runs as an instant app. The answer is cached in static fields keyed by
 * the application context. The method is synchronized and recomputes only when nothing is cached
 * yet or a different application context is passed in.
 */
package app.instant;

import android.content.Context;

import androidx.core.os.BuildCompat;

public final class InstantAppCheck {

    public static Boolean instantAppCache;
    public static Context appContext;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext == null || instantAppCache == null || appContext != applicationContext) {
            // The cache is cleared first. If the lookup throws, no stale answer remains, and
            // because appContext stays unchanged the next call recomputes.
            instantAppCache = null;
            boolean isInstantApp;
            // From O onward the package manager answers directly. Before O, the answer is whether
            // the instant apps runtime class can be loaded through the caller's class loader.
            if (BuildCompat.isAtLeastO()) {
                isInstantApp = applicationContext.getPackageManager().isInstantApp();
                instantAppCache = Boolean.valueOf(isInstantApp);
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    isInstantApp = true;
                    instantAppCache = Boolean.valueOf(isInstantApp);
                } catch (ClassNotFoundException e) {
                    isInstantApp = false;
                    instantAppCache = Boolean.valueOf(isInstantApp);
                }
            }
            appContext = applicationContext;
        }
        return instantAppCache.booleanValue();
    }
}
