/*
 * Builds one Coil image loader whose registry uses the app's key generators for File and Uri data,
 * and queues picture requests on it.
 */
package images;

import android.content.Context;
import android.net.Uri;

import app.cachekey.FileKeyGenerator;
import app.cachekey.KeyGenerator;
import app.cachekey.UriKeyGenerator;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.key.Keyer;

import java.io.File;

import requests.PictureRequest;

/**
 * Loads pictures into views through Coil; the app's key generators make the cache keys of File and
 * Uri data.
 */
public final class PictureLoader {

    public final Context context;
    public final ImageLoader loader;

    public PictureLoader(final Context context) {
        this.context = context;
        // Registered by data class, so File and Uri data are keyed through these generators.
        final ComponentRegistry components = new ComponentRegistry.Builder()
                .add(keyer(new FileKeyGenerator(true)), File.class)
                .add(keyer(new UriKeyGenerator()), Uri.class)
                .build();
        this.loader = new ImageLoader.Builder(context).components(components).build();
    }

    /**
     * Adapts a KeyGenerator to Coil's Keyer by passing the data and options through unchanged; the
     * returned key is what Coil caches the picture under.
     */
    public static <T> Keyer<T> keyer(final KeyGenerator<T> generator) {
        return (data, options) -> generator.generateKey(data, options);
    }

    /**
     * Queues the load and returns at once; the picture reaches the request's target later.
     */
    public void enqueue(final PictureRequest request) {
        loader.enqueue(request.request);
    }
}
