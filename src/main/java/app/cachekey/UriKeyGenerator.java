package app.cachekey;

import android.graphics.Bitmap;
import android.net.Uri;

import coil.request.Options;

import imaging.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UriKeyGenerator implements KeyGenerator<Uri> {
    public final String generateKey(Uri data, Options options) {
        String key;
        // Resource URIs also key on the night-mode bits of uiMode (mask 48), so light and dark
        // variants are cached apart.
        if (Intrinsics.areEqual(data.getScheme(), "android.resource")) {
            String uriString = String.valueOf(data);
            int nightMode = options.getContext().getResources()
                    .getConfiguration().uiMode & 48;
            Bitmap.Config[] configs = ImageUtils.bitmapConfigs;
            key = uriString + "-" + nightMode;
        } else {
            key = data.toString();
        }
        return key;
    }
}
