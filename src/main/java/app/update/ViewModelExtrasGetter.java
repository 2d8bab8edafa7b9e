package app.update;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's default creation extras; requireActivity throws if the
 * fragment is detached.
 */
public final class ViewModelExtrasGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelExtrasGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.fragment.requireActivity();
        return fragmentActivity.getDefaultViewModelCreationExtras();
    }
}
