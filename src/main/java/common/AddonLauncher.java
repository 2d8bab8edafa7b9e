/*
 * Navigates from any fragment activity to one addon's screen, passing only the addon's id in the
 * fragment's arguments.
 */
package common;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tublox.brookhaven.R;

import dev.thodian.hypornicated.presentation.addon.AddonFragment;

import model.Addon;

public final class AddonLauncher {

    /**
     * Shows the addon's screen in place of the current one; Back returns to it.
     */
    public static void open(final FragmentActivity activity, final Addon addon) {
        final Bundle arguments = new Bundle();
        // AddonFragment reads this key back through AddonFragmentArgs, whose fromBundle throws
        // when it is absent.
        arguments.putLong("addonId", addon.id);
        final AddonFragment fragment = new AddonFragment();
        fragment.setArguments(arguments);
        // commit is asynchronous: the new screen is in the container only after the main looper
        // runs the transaction.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
