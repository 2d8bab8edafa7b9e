package request;

import android.content.Context;

/**
 * What a key generator may read of a load: the context it runs in.
 */
public final class RequestOptions {

    public final Context context;

    public RequestOptions(final Context context) {
        this.context = context;
    }
}
