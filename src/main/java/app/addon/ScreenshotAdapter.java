/*
 * Shows one image per screenshot URL in a RecyclerView. onCreateViewHolder inflates
 * item_screenshot and wraps it in ScreenshotViewHolder, whose binding exposes the root ImageView;
 * onBindViewHolder sends a picture request for the URL at the bound position into that view. The
 * item count is read from the stored list on each call.
 */
package app.addon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tublox.brookhaven.R;

import databinding.ItemScreenshotBinding;

import images.PictureLoader;

import java.util.List;

import requests.PictureRequest;

import util.UiHelpers;

public final class ScreenshotAdapter extends RecyclerView.Adapter {

    public final List<String> screenshotUrls;

    public ScreenshotAdapter(final List<String> screenshotUrls) {
        super();
        this.screenshotUrls = screenshotUrls;
    }

    @Override
    public final int getItemCount() {
        return this.screenshotUrls.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_screenshot, parent, false);
        return new ScreenshotViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from onCreateViewHolder.
        final ItemScreenshotBinding binding = ((ScreenshotViewHolder) holder).binding;
        final ImageView imageView = (ImageView) binding.rootView;
        final Object imageUrl = this.screenshotUrls.get(position);
        final PictureLoader imageLoader = UiHelpers.imageLoader(imageView.getContext());
        final PictureRequest.Builder requestBuilder = new PictureRequest.Builder(imageView.getContext());
        requestBuilder.data = imageUrl;
        requestBuilder.target(imageView);
        requestBuilder.applyDefaults();
        // A new request is made on every bind, so a recycled holder is pointed at the URL of its
        // new position.
        imageLoader.enqueue(requestBuilder.build());
    }

    public final class ScreenshotViewHolder extends RecyclerView.ViewHolder {

        public final ItemScreenshotBinding binding;

        public ScreenshotViewHolder(final View view) {
            super(view);
            // The item layout's root must be an ImageView, or this cast throws.
            this.binding = new ItemScreenshotBinding((ImageView) view);
        }
    }
}
