/*
 * Supplies the host activity's view model store to ViewModelLazy, so a view model obtained through
 * it lives as long as the activity rather than the fragment. requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package app.update;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.fragment.requireActivity();
        ViewModelStore store = fragmentActivity.getViewModelStore();
        return store;
    }
}
