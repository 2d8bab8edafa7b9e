/*
 * Holds one value and records changes in version. setValue stores null as a marker and does
 * nothing when the new value equals the stored one. Otherwise it bumps version: an odd version
 * marks an update in progress and an even one a finished update.
 */
package flow.buffer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

public final class StateHolder<T> implements MutableState<T>
{
    /**
     * null values are stored as NullSurrogateKt.NULL, so this field never holds null.
     */
    private volatile Object _state;
    /**
     * Changed only under the object's lock.
     */
    public int version;
    
    public StateHolder(final Object state) {
        this._state = state;
    }
    
    @Override
    public T getValue() {
        final Symbol nullMarker = NullSurrogateKt.NULL;
        final Object state = this._state;
        T value;
        if (state == nullMarker) {
            value = null;
        }
        else {
            value = (T)state;
        }
        return value;
    }
    
    @Override
    public void setValue(final T value) {
        Object state;
        if (value == null) {
            state = NullSurrogateKt.NULL;
        }
        else {
            state = value;
        }
        int version;
        update: {
            synchronized (this) {
                if (!Intrinsics.areEqual(this._state, state)) {
                    this._state = state;
                    version = this.version;
                    // Even means no other update is running, so this caller makes it odd and
                    // finishes in the loop below. Odd means another setter is running: adding 2
                    // keeps it odd, and that setter finishes the update.
                    if ((version & 0x1) == 0x0) {
                        ++version;
                        this.version = version;
                        break update;
                    }
                    version += 2;
                    this.version = version;
                }
                return;
            }
        }
        // Makes version even only if no other setter changed it meanwhile. For example, from 1 a
        // second setter moves it to 3; this loop sees 3 ≠ 1, adopts 3, and on the next pass sets
        // 4.
        while (true) {
            synchronized (this) {
                final int current = this.version;
                if (current == version) {
                    ++version;
                    this.version = version;
                    break;
                }
                version = current;
            }
        }
    }
}
