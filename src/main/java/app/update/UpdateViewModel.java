/*
 * View model holding the update link in a state holder. The state starts at null until
 * UpdateTaskShow stores the link passed to showUpdate.
 */
package app.update;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import flow.buffer.StateHolder;

import support.Helpers;

public final class UpdateViewModel extends AndroidViewModel {

    public final StateHolder<String> repository;
    public UpdateViewModel(Application app) {
        super(app);
        this.repository = (StateHolder<String>) Helpers.stateOf(null);
    }
}
