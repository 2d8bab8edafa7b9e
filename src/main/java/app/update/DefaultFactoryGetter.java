package app.update;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;

import functions.Func0;

import runtime.LambdaBase;

/**
 * Supplies the activity's saved-state factory, creating it on first use and keeping it in the
 * activity's g field so later calls reuse the same instance.
 */
public final class DefaultFactoryGetter extends LambdaBase implements Func0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.fragment.requireActivity();
        if (fragmentActivity.g == null) {
            Application application = fragmentActivity.getApplication();
            Intent intent = fragmentActivity.getIntent();
            // A null intent means no default arguments; its extras may also be null.
            Bundle bundle = intent != null ? intent.getExtras() : null;
            fragmentActivity.g = new SavedStateViewModelFactory(application, fragmentActivity, bundle);
        }
        SavedStateViewModelFactory savedState = fragmentActivity.g;
        return savedState;
    }

    public DefaultFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
