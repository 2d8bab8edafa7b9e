package app.addon;

import androidx.lifecycle.Observer;

import functions.Invokable;

/**
 * Forwards each value the LiveData emits to the callback unchanged.
 */
public final class CallbackObserver implements Observer {

    public final Invokable retrieveAddonCallback;

    public CallbackObserver(final Invokable retrieveAddonCallback) {
        this.retrieveAddonCallback = retrieveAddonCallback;
    }

    @Override
    public final void onChanged(final Object o) {
        final Invokable callback = this.retrieveAddonCallback;
        callback.invoke(o);
    }
}
