/*
 * The host is given both directly and through a getter, with one parameter and a callback that may
 * be null, as HostActivity passes it.
 */
package presentation;

import functions.Callback;

import kotlin.jvm.functions.Function0;

/**
 * Shows one value of type P on a host.
 */
public interface Presenter<P, R> {
    void showUpdate(PresenterHost host, Function0 hostGetter, Object param, Callback callback);
}
