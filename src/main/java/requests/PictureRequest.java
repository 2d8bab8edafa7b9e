/*
 * Wraps a Coil ImageRequest: the builder collects a target and a data value, converts the data in
 * applyDefaults, then builds the request that PictureLoader queues.
 */
package requests;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import coil.request.ImageRequest;

public final class PictureRequest {

    public final ImageRequest request;

    public PictureRequest(final ImageRequest request) {
        this.request = request;
    }

    public static final class Builder {

        public final Context context;
        public final ImageRequest.Builder builder;
        /**
         * Set directly by callers; it reaches Coil only when applyDefaults runs, so a value set
         * after that has no effect on the built request.
         */
        public Object data;

        public Builder(final Context context) {
            this.context = context;
            this.builder = new ImageRequest.Builder(context);
        }

        public Builder target(final ImageView imageView) {
            builder.target(imageView);
            return this;
        }

        /**
         * Hands data to Coil. An Integer is a resource id and goes as its drawable, since Coil's
         * resource fetcher can't read a colour value.
         */
        public Builder applyDefaults() {
            // E.g. R.color.alto becomes a ColorDrawable of that colour, while a URL string passes
            // unchanged.
            builder.data(data instanceof Integer ? ContextCompat.getDrawable(context, (Integer) data) : data);
            return this;
        }

        public PictureRequest build() {
            return new PictureRequest(builder.build());
        }
    }
}
