/*
 * One click listener for two actions chosen by kind, with target cast to the type that kind needs.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Kind 1 takes the fragment's screen off, back to the one before it; kind 2 dismisses the dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public IndexedClickListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // Any kind other than 1 is treated as a dialog; a target of the wrong type throws
        // ClassCastException on click. popBackStack is asynchronous.
        if (kind == 1) {
            ((Fragment) target).getParentFragmentManager().popBackStack();
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
