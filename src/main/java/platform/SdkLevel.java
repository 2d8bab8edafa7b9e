package platform;

import android.os.Build;

public final class SdkLevel {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
