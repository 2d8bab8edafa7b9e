/*
 * Collects the addon screen's views by id once, when the view is created, so the fragment and its
 * callbacks reach them as fields. Each field is a plain findViewById result typed by assignment: a
 * missing id leaves null, and an id on a view of another type throws ClassCastException here, at
 * construction.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tublox.brookhaven.R;

public final class FragmentAddonBinding {

    public final View buttonBack;
    public final View buttonOpen;
    /**
     * A CompoundButton, so its checked state and change listener carry the favorite switch.
     */
    public final CompoundButton checkFavorite;
    public final TextView textFavorite;
    public final TextView textTitle;
    public final TextView textAuthor;
    public final TextView textDownloads;
    public final TextView textLikes;
    public final TextView textViews;
    public final TextView textDescription;
    public final ImageView image;
    public final RecyclerView recyclerScreenshots;

    public FragmentAddonBinding(final View root) {
        this.buttonBack = root.findViewById(R.id.buttonBack);
        this.buttonOpen = root.findViewById(R.id.buttonOpen);
        this.checkFavorite = root.findViewById(R.id.checkFavorite);
        this.textFavorite = root.findViewById(R.id.textFavorite);
        this.textTitle = root.findViewById(R.id.textTitle);
        this.textAuthor = root.findViewById(R.id.textAuthor);
        this.textDownloads = root.findViewById(R.id.textDownloads);
        this.textLikes = root.findViewById(R.id.textLikes);
        this.textViews = root.findViewById(R.id.textViews);
        this.textDescription = root.findViewById(R.id.textDescription);
        this.image = root.findViewById(R.id.image);
        this.recyclerScreenshots = root.findViewById(R.id.recyclerScreenshots);
    }
}
