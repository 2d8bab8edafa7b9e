package common;

import coroutines.Resumable;

public final class EmptyArrays {

    public static final Resumable[] RESUMABLES = new Resumable[0];
}
