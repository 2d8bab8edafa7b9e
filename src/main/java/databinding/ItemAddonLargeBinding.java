/*
 * Holds the views of one large addon card, handed in already found: the card root, its image and
 * its title; nothing is looked up here.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemAddonLargeBinding {

    public final CardView rootView;
    public final ImageView image;
    public final TextView title;

    public ItemAddonLargeBinding(final CardView rootView, final ImageView image, final TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }
}
