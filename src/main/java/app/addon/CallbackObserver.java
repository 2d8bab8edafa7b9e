/*
 * Adapts a Function1 to a LiveData Observer: each new value is passed straight to the callback and
 * its result is discarded.
 */
package app.addon;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {

    public final Function1 callback;

    public CallbackObserver(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(final Object o) {
        final Function1 callback = this.callback;
        callback.invoke(o);
    }
}
