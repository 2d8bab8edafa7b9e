/*
 * Static, stateless helpers for drawables: tinting with a color list, centering a foreground over
 * a background, setting a view outline from a path, and building a color filter from a tint state.
 * Each helper branches on the running SDK level where the platform APIs differ between versions.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {

    /**
     * When both the drawable and the color list are given, returns a wrapped, mutated copy with
     * the tint applied. Otherwise it returns the input unchanged, after mutating it on levels
     * below M. A null drawable comes back as null.
     */
    public static Drawable tintDrawable(
            Drawable drawable, ColorStateList colorStateList,
            PorterDuff.Mode mode
    ) {
        boolean shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable != null && colorStateList != null) {
            // Mutating the wrapper keeps the tint from spreading to other drawables that share the
            // same constant state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, colorStateList);
            // A null mode leaves the drawable's current tint mode in place.
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
            return drawable;
        }
        if (shouldMutate && drawable != null) {
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * If either argument is null, the other is returned unchanged. Otherwise the foreground
     * becomes layer 1 above the background, scaled to fit inside it and centered.
     */
    public static Drawable combineDrawables(Drawable background, Drawable foreground) {
        if (background == null) {
            return foreground;
        }
        if (foreground == null) {
            return background;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, foreground});
        int width;
        int height;

        // An intrinsic size of -1 means the drawable has no fixed size. In that case the
        // foreground layer takes the background's full size.
        if (foreground.getIntrinsicWidth() != -1 && foreground.getIntrinsicHeight() != -1) {
            if (foreground.getIntrinsicWidth() <= background.getIntrinsicWidth()
                    && foreground.getIntrinsicHeight() <= background.getIntrinsicHeight()) {
                width = foreground.getIntrinsicWidth();
                height = foreground.getIntrinsicHeight();
            } else {
                // Example: a 200x100 foreground (ratio 2.0) over a 100x100 background (ratio 1.0)
                // is wider, so it gets width 100 and height 50. A 100x200 foreground (ratio 0.5)
                // instead gets height 100 and width 50.
                float ratio = (float) foreground.getIntrinsicWidth() / (float) foreground.getIntrinsicHeight();
                if (ratio >= (float) background.getIntrinsicWidth() / (float) background.getIntrinsicHeight()) {
                    width = background.getIntrinsicWidth();
                    height = (int) ((float) width / ratio);
                } else {
                    height = background.getIntrinsicHeight();
                    width = (int) ((float) height * ratio);
                }
            }
        } else {
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
        }
        // From M onward the layer is sized and centered directly. Earlier levels get equal insets
        // on both sides: a 100-wide background with a 50-wide foreground gives 25 on the left and
        // 25 on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layerDrawable.setLayerSize(1, width, height);
            layerDrawable.setLayerGravity(1, Gravity.CENTER);
        } else {
            int insetLeft = (background.getIntrinsicWidth() - width) / 2;
            int insetTop = (background.getIntrinsicHeight() - height) / 2;
            layerDrawable.setLayerInset(1, insetLeft, insetTop, insetLeft, insetTop);
        }
        return layerDrawable;
    }

    /**
     * From R onward any path is accepted. On Q a path that setConvexPath rejects throws, and the
     * exception is swallowed. Below Q only convex paths are set; any other path leaves the outline
     * untouched.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException exception) {
                // Paths that are rejected are left unset.
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    /**
     * Looks up the color for the drawable's current state, falling back to transparent when no
     * state matches. Returns null when either the color list or the mode is missing; only in the
     * non-null case does the drawable have to be non-null.
     */
    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList != null && mode != null) {
            int color = colorStateList.getColorForState(drawable.getState(),
                    Color.TRANSPARENT);
            return new PorterDuffColorFilter(color, mode);
        } else {
            return null;
        }
    }
}
