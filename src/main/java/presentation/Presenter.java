package presentation;

import functions.Callback;
import functions.Func0;

/**
 * Shows one value of type P on a host.
 */
public interface Presenter<P, R> {
    void showUpdate(PresenterHost host, Func0 hostGetter, Object param, Callback callback);
}
