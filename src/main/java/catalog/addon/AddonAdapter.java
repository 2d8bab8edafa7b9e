/*
 * Shows a list of addons in a RecyclerView, one card per addon with its title and an image.
 * onCreateViewHolder inflates the card layout and gives each holder a callback that maps a clicked
 * position back into addons. onBindViewHolder fills in the title and queues an image request: the
 * addon's first image, or a plain colour resource when it has none. The addons list is read on
 * every bind, count and click, so its size and order decide what the list shows and what a click
 * reports.
 */
package catalog.addon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.addon.AddonClickListener;

import com.tublox.brookhaven.R;

import databinding.ItemAddonLargeBinding;

import images.PictureLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.Addon;

import requests.PictureRequest;

import util.UiHelpers;

public final class AddonAdapter extends RecyclerView.Adapter
{
    /**
     * Backs the item count, the per-position bind and the click lookup done by AdapterItemClick.
     */
    public final List<Addon> addons;
    public final Function1<Addon, Unit> onClick;
    
    public AddonAdapter(final List<Addon> addons, final Function1<? super Addon, Unit> onClick) {
        this.addons = addons;
        // The cast is unchecked: a listener accepting any supertype of Addon is stored as one
        // typed for Addon, and it is only ever passed Addon values.
        this.onClick = (Function1<Addon, Unit>)onClick;
    }
    
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AddonViewHolder addonViewHolder = (AddonViewHolder)holder;
        final Addon addon = this.addons.get(position);
        addonViewHolder.binding.title.setText((CharSequence)addon.title);
        Object data;
        // With no images, the colour resource id is passed as the request data in place of an
        // image.
        if (!addon.images.isEmpty()) {
            data = CollectionsKt.first(addon.images);
        }
        else {
            data = R.color.alto;
        }
        final ImageView imageView = addonViewHolder.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
        // imageLoader and request both use the image view's context; the request targets the view and
        // is queued rather than loaded inline.
        final PictureLoader imageLoader = UiHelpers.imageLoader(imageView.getContext());
        final PictureRequest.Builder builder = new PictureRequest.Builder(imageView.getContext());
        builder.data = data;
        builder.target(imageView);
        builder.applyDefaults();
        imageLoader.enqueue(builder.build());
    }
    
    @Override
    public final int getItemCount() {
        // The count follows the current size of addons.
        return this.addons.size();
    }
    
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addon_large, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The callback resolves the clicked position against addons only when the click happens,
        // not when the holder is created.
        final AdapterItemClick adapterItemClick = new AdapterItemClick(this);
        return new AddonViewHolder(itemView, adapterItemClick);
    }
    
    public final class AddonViewHolder extends RecyclerView.ViewHolder
    {
        public static final int ITEM_VIEW_TYPE = 0;
        /**
         * Wraps the card with its image and title children, which the constructor has already
         * checked are present.
         */
        public final ItemAddonLargeBinding binding;
        
        /**
         * image and title must both exist in the layout; missingId holds the id being looked up, so the
         * exception names the missing view.
         */
        public AddonViewHolder(final View view, final Function1<? super Integer, Unit> onClick) {
            super(view);
            int missingId = R.id.image;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
            if (imageView != null) {
                missingId = R.id.title;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    this.binding = new ItemAddonLargeBinding((CardView)view, imageView, textView);
                    ((CardView)view).setOnClickListener(new AddonClickListener((Function1)onClick, this, 1));
                    return;
                }
            }
            // reached only when a lookup returned null; missingId is title only if image was found.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
}
