/*
 * Builds a cache key from a Uri. Only android.resource URIs get the current night-mode bits
 * appended, so the same resource cached under a light and a dark theme keeps separate entries.
 */
package app.cachekey;

import android.content.res.Configuration;
import android.net.Uri;

import coil.request.Options;

import kotlin.jvm.internal.Intrinsics;

public final class UriKeyGenerator implements KeyGenerator<Uri> {
    public final String generateKey(Uri data, Options options) {
        String key;
        if (Intrinsics.areEqual(data.getScheme(), "android.resource")) {
            String uriString = String.valueOf(data);
            // Masking uiMode keeps only the night bits. In dark mode UI_MODE_NIGHT_YES is 0x20, so
            // the key becomes "<uri>-32".
            int nightMode = options.getContext().getResources()
                    .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            key = uriString + "-" + nightMode;
        } else {
            key = data.toString();
        }
        return key;
    }
}
