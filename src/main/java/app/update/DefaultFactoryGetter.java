package app.update;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default saved-state factory, which the activity creates on first use
 * and reuses on later calls.
 */
public final class DefaultFactoryGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.fragment.requireActivity();
        ViewModelProvider.Factory savedState = fragmentActivity.getDefaultViewModelProviderFactory();
        return savedState;
    }

    public DefaultFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
