/*
 * Carries the single addonId navigation argument, read from a Bundle by fromBundle; equality and
 * hashing use only that id.
 */
package app.addon;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddonFragmentArgs implements NavArgs {

    public final long addonId;

    public AddonFragmentArgs(final long addonId) {
        this.addonId = addonId;
    }

    @Override
    public final String toString() {
        return "AddonFragmentArgs(addonId=" + this.addonId + ')';
    }

    public static final AddonFragmentArgs fromBundle(final Bundle bundle) {
        bundle.setClassLoader(AddonFragmentArgs.class.getClassLoader());
        // Checked first because getLong returns 0 for an absent key, which would pass as a real
        // id.
        if (!bundle.containsKey("addonId")) {
            throw new IllegalArgumentException("Required argument \"addonId\" is missing and does not have an android:defaultValue");
        }
        return new AddonFragmentArgs(bundle.getLong("addonId"));
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AddonFragmentArgs)) {
            return false;
        }

        final AddonFragmentArgs addonFragmentArgs = (AddonFragmentArgs) other;
        return this.addonId == addonFragmentArgs.addonId;
    }

    @Override
    public final int hashCode() {
        final long addonId = this.addonId;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; addonId 5 gives 5.
        return (int) (addonId ^ (addonId >>> 32));
    }
}
