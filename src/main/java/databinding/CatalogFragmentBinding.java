/*
 * Finds the catalog layout's random and top lists by id once per view, so the fragment fills them
 * without repeated lookups; a missing id leaves the field null.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tublox.brookhaven.R;

public final class CatalogFragmentBinding {

    public final RecyclerView randomRecycler;
    public final RecyclerView topRecycler;

    public CatalogFragmentBinding(final View root) {
        this.randomRecycler = root.findViewById(R.id.randomRecycler);
        this.topRecycler = root.findViewById(R.id.topRecycler);
    }
}
