/*
 * Builds its binding once the view exists, then watches the shared catalog for as long as that
 * view lives, leaving the filling of the screen to AddonListCallback.
 */
package dev.thodian.hypornicated.presentation.addon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.addon.AddonFragmentArgs;
import app.addon.AddonListCallback;
import app.addon.CallbackObserver;

import com.tublox.brookhaven.R;

import databinding.FragmentAddonBinding;

import favorites.Favorites;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One addon's screen, for the id in the "addonId" argument.
 */
public final class AddonFragment extends Fragment {

    /**
     * Lazy, since arguments can only be read once the fragment has them; the first read throws if
     * none were set.
     */
    public final Lazy<AddonFragmentArgs> args = LazyKt.lazy(() -> AddonFragmentArgs.fromBundle(requireArguments()));
    public FragmentAddonBinding binding;

    public AddonFragment() {
        super(R.layout.fragment_addon);
    }

    /**
     * Null until onViewCreated has run.
     */
    public FragmentAddonBinding getBinding() {
        return binding;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        binding = new FragmentAddonBinding(view);
        // The view lifecycle owner ends the observation when the view is destroyed, e.g. when
        // another screen replaces this one, and a new view registers anew.
        Favorites.liveData.observe(getViewLifecycleOwner(), new CallbackObserver(new AddonListCallback(this)));
    }
}
