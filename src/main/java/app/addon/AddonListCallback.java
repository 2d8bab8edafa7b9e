/*
 * Runs when the addon list arrives, finds the addon whose id equals the fragment's addonId
 * argument, and fills the fragment's screen from it: click and check listeners, text fields,
 * header image, screenshot list, and favorite color and state. When no addon matches, the screen
 * is left untouched. It returns Unit, as a Kotlin Function1 must.
 */
package app.addon;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tublox.brookhaven.R;

import dev.thodian.hypornicated.presentation.addon.AddonFragment;

import images.PictureLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.IndexedClickListener;

import model.Addon;

import requests.PictureRequest;

import util.UiHelpers;

public final class AddonListCallback extends Lambda implements Function1 {

    public final AddonFragment fragment;

    @Override
    public final Object invoke(final Object o) {
        final List<Addon> addons = (List<Addon>) o;

        final AddonFragment fragment = this.fragment;
        Addon addon = null;
        // A linear search in which the first match wins, so later duplicates of the id are
        // ignored.
        for (final Addon candidate : addons) {
            if (candidate.id == ((AddonFragmentArgs) fragment.args.getValue()).addonId) {
                addon = candidate;
                break;
            }
        }

        if (addon != null) {
            fragment.getBinding().buttonOpen.setOnClickListener(new AddonClickListener(fragment, addon, 0));
            // This listener is attached before the setChecked call at the end, so if that call
            // changes the checkbox state it also runs FavoriteCheckedListener.
            fragment.getBinding().checkFavorite.setOnCheckedChangeListener(new FavoriteCheckedListener(fragment, addon));
            fragment.getBinding().buttonBack.setOnClickListener(new IndexedClickListener(fragment, 1));
            fragment.getBinding().textTitle.setText(addon.title);
            fragment.getBinding().textAuthor.setText("By @" + addon.author);
            fragment.getBinding().textDownloads.setText(String.valueOf(addon.downloads));
            fragment.getBinding().textLikes.setText(String.valueOf(addon.likes));
            fragment.getBinding().textViews.setText(String.valueOf(addon.views));
            fragment.getBinding().textDescription.setText(addon.description);
            // Falls back to a plain color when the addon has no screenshots.
            final Object imageData = !addon.screenshots.isEmpty() ? addon.screenshots.get(0) : Integer.valueOf(R.color.alto);
            final ImageView image = fragment.getBinding().image;
            final PictureLoader imageLoader = UiHelpers.imageLoader(image.getContext());
            final PictureRequest.Builder requestBuilder = new PictureRequest.Builder(image.getContext());
            requestBuilder.data = imageData;
            requestBuilder.target(image);
            requestBuilder.applyDefaults();
            imageLoader.enqueue(requestBuilder.build());
            // The adapter gets the same list, so the first screenshot appears both in the header
            // and in the list.
            fragment.getBinding().recyclerScreenshots.setAdapter(new ScreenshotAdapter(addon.screenshots));
            // Uses the same two colors as FavoriteCheckedListener, so the label matches before and
            // after toggling.
            final int color = addon.favorite ? R.color.green_haze : R.color.alto;
            fragment.getBinding().textFavorite.setTextColor(ContextCompat.getColor(fragment.requireContext(), color));
            fragment.getBinding().checkFavorite.setChecked(addon.favorite);
        }

        return Unit.INSTANCE;
    }

    public AddonListCallback(final AddonFragment fragment) {
        // Arity 1 tells Lambda that this function takes one argument.
        super(1);
        this.fragment = fragment;
    }
}
