/*
 * Decides on each click, by the int kind, between two actions. For kind 0 it inflates
 * dialog_open_addon, checks that its four required child views exist, fills in the title and the
 * first screenshot, binds the positive button to AddonLinkClickListener and the negative one to
 * IndexedClickListener, then shows the dialog. For any other kind it hands the view holder's
 * current adapter position to a callback. The three fields are set once in the constructor and
 * only read on each click.
 */
package app.addon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tublox.brookhaven.R;

import dev.thodian.hypornicated.presentation.addon.AddonFragment;

import images.PictureLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import listeners.IndexedClickListener;

import model.Addon;

import requests.PictureRequest;

import util.UiHelpers;

/**
 * One listener class for two uses, chosen by kind. With 0, first must be the fragment and second
 * the addon. Any other kind treats first as a Function1 and second as a view holder. A mismatch
 * fails with ClassCastException only when clicked.
 */
public final class AddonClickListener implements View.OnClickListener {

    /**
     * 0 selects the dialog path; every other value selects the callback path.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                // Opens the dialog that asks whether to open the addon's link.
                final AddonFragment fragment = (AddonFragment) first;
                final Addon addon = (Addon) second;
                final AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();
                final View root = fragment.getLayoutInflater().inflate(R.layout.dialog_open_addon, null, false);
                // Holds the id of the view being looked up next, so the exception below names the
                // first one that is absent; for example, if image is found but negative is not,
                // the message names R.id.negative.
                int missingId = R.id.image;
                final ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
                if (image != null) {
                    missingId = R.id.negative;
                    final View negative = (MaterialButton) ViewBindings.findChildViewById(root, R.id.negative);
                    if (negative != null) {
                        missingId = R.id.positive;
                        final View positive = (MaterialButton) ViewBindings.findChildViewById(root, R.id.positive);
                        if (positive != null) {
                            missingId = R.id.textAddonTitle;
                            final TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.textAddonTitle);
                            if (title != null) {
                                // The layout's root is cast without a check, so it must be a
                                // LinearLayoutCompat.
                                final LinearLayoutCompat layout = (LinearLayoutCompat) root;
                                title.setText(addon.title);
                                if (addon.screenshots.isEmpty()) {
                                    // Gone, so the image takes no space when there are
                                    // no screenshots.
                                    image.setVisibility(View.GONE);
                                } else {
                                    // Only the first screenshot is shown; the builder gets its
                                    // data and target before applyDefaults and build, and the
                                    // request is then handed to the loader.
                                    final Object firstScreenshot = CollectionsKt.first(addon.screenshots);
                                    final PictureLoader imageLoader = UiHelpers.imageLoader(image.getContext());
                                    final PictureRequest.Builder requestBuilder = new PictureRequest.Builder(image.getContext());
                                    requestBuilder.data = firstScreenshot;
                                    requestBuilder.target(image);
                                    requestBuilder.applyDefaults();
                                    imageLoader.enqueue(requestBuilder.build());
                                }
                                positive.setOnClickListener(new AddonLinkClickListener(dialog, fragment, addon));
                                negative.setOnClickListener(new IndexedClickListener(dialog, 2));
                                // The view is set before show so the dialog opens with the filled
                                // layout.
                                dialog.setView(layout);
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; the id is turned into its
                // resource name for the message.
                final String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            default: {
                // Passes the holder's position to the callback.
                final Function1 onClick = (Function1) first;
                final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                // The position is read at click time, not at bind time, and is passed without a
                // check, so RecyclerView.NO_POSITION (-1) reaches the callback when the holder is
                // no longer bound.
                onClick.invoke(holder.getBindingAdapterPosition());
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order; AddonListCallback passes (fragment, addon,
     * 0).
     */
    public AddonClickListener(final Object first, final Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
