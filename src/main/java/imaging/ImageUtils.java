package imaging;

import android.graphics.Bitmap;

public final class ImageUtils {

    /**
     * Every config a bitmap may have.
     */
    public static final Bitmap.Config[] bitmapConfigs = Bitmap.Config.values();
}
