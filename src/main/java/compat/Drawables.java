package compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers handed on to DrawableCompat.
 */
public final class Drawables {

    public static Drawable wrap(final Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static final class TintApi {

        public static void setTintList(final Drawable drawable, final ColorStateList tint) {
            DrawableCompat.setTintList(drawable, tint);
        }

        public static void setTintMode(final Drawable drawable, final PorterDuff.Mode mode) {
            DrawableCompat.setTintMode(drawable, mode);
        }
    }
}
