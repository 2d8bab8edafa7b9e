package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Context helpers handed on to ContextCompat.
 */
public final class ContextHelper {

    public static int getColor(final Context context, final int id) {
        return ContextCompat.getColor(context, id);
    }

    public static final class Launcher {

        public static void startActivity(final Context context, final Intent intent, final Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }
}
