/*
 * Closes the open-addon dialog and then starts an ACTION_VIEW intent for the addon's url through
 * the fragment's context.
 */
package app.addon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import dev.thodian.hypornicated.presentation.addon.AddonFragment;

import model.Addon;

public final class AddonLinkClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final AddonFragment fragment;
    public final Addon addon;

    @Override
    public final void onClick(final View view) {
        // The dismiss runs before the attachment check, so the dialog closes even when the
        // fragment is detached and the exception below is thrown.
        dialog.dismiss();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addon.url));
        final Context context = fragment.getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        // If no installed app handles the parsed Uri, startActivity throws
        // ActivityNotFoundException.
        ContextCompat.startActivity(context, intent, null);
    }

    public AddonLinkClickListener(
            final AlertDialog dialog,
            final AddonFragment fragment,
            final Addon addon
    ) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.addon = addon;
    }
}
