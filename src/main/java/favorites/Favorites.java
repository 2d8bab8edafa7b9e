/*
 * Observers attach to whichever instance is set at the moment they register.
 */
package favorites;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import model.Addon;

public final class Favorites {

    /**
     * The catalog that every screen observes; the host activity sets it when it starts.
     */
    public static MutableLiveData<List<Addon>> liveData = new MutableLiveData<>();
}
