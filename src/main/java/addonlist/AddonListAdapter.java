/*
 * Binds a list of addons to RecyclerView rows: each row is inflated from item_addon and shows the
 * addon's title and first image through the shared picture loader. Clicks come back as positions,
 * which are turned into the addon at that index and passed to onClick. The list is held by
 * reference, so changes to it show once the adapter is notified.
 */
package addonlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.addon.AddonClickListener;

import com.tublox.brookhaven.R;

import images.PictureLoader;

import java.util.List;

import kotlin.jvm.functions.Function1;

import model.Addon;

import requests.PictureRequest;

import util.UiHelpers;

/**
 * Shows addons as rows of image and title; a row click hands its addon to onClick.
 */
public final class AddonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Addon> addons;
    public final Function1 onClick;

    public AddonListAdapter(final List<Addon> addons, final Function1 onClick) {
        this.addons = addons;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass serves.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
        // Looks the addon up by position at call time; a position outside the list makes get throw
        // IndexOutOfBoundsException.
        final Function1<Integer, Object> positionClick = position -> onClick.invoke(addons.get(position));
        view.setOnClickListener(new AddonClickListener(positionClick, holder, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Addon addon = addons.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(addon.title);
        final ImageView image = holder.itemView.findViewById(R.id.image);
        final PictureRequest.Builder requestBuilder = new PictureRequest.Builder(image.getContext());
        // An addon with images uses the first, e.g. ["a.png", "b.png"] gives "a.png"; one with
        // none gets the alto colour resource id, which applyDefaults turns into a drawable.
        requestBuilder.data = addon.images.isEmpty() ? Integer.valueOf(R.color.alto) : addon.images.get(0);
        requestBuilder.target(image);
        // applyDefaults is the step that hands data to the request, so it must come before build.
        requestBuilder.applyDefaults();
        // The loader is shared per application, so all rows use one cache; enqueue returns at once
        // and the picture appears later.
        final PictureLoader imageLoader = UiHelpers.imageLoader(image.getContext());
        imageLoader.enqueue(requestBuilder.build());
    }
}
