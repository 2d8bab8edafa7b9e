/*
 * Holds one screenshot item, whose root view is itself the image.
 */
package databinding;

import android.widget.ImageView;

public final class ItemScreenshotBinding {

    public final ImageView rootView;

    public ItemScreenshotBinding(final ImageView rootView) {
        this.rootView = rootView;
    }
}
