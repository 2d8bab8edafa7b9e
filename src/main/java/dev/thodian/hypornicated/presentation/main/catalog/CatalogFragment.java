/*
 * Binds the catalog views when the view is created, then watches the shared catalog with
 * AddonsLoadHandler for as long as that view lives.
 */
package dev.thodian.hypornicated.presentation.main.catalog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.addon.CallbackObserver;

import catalog.addon.AddonsLoadHandler;

import com.tublox.brookhaven.R;

import databinding.CatalogFragmentBinding;

import favorites.Favorites;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The catalog: five random addons as cards and the ten best scored as rows.
 */
public final class CatalogFragment extends Fragment {

    /**
     * Set anew for each view, so a screen that comes back never writes into its old views.
     */
    public Lazy<CatalogFragmentBinding> binding;

    public CatalogFragment() {
        super(R.layout.catalog_fragment);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // lazyOf wraps a value already made, so nothing is deferred; the lookups happen here.
        binding = LazyKt.lazyOf(new CatalogFragmentBinding(view));
        // Registered per view: going to the back stack ends it, and coming back creates a new view
        // with a new observer.
        Favorites.liveData.observe(getViewLifecycleOwner(), new CallbackObserver(new AddonsLoadHandler(this)));
    }
}
