package zenrivan.amazfitband5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Static helpers for platform and package checks.
 */
public class AppUtils {

    /**
     * Returns true if the device SDK version is above Froyo (API 8).
     */
    public static boolean isSdkAboveEight() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    /**
     * Returns true if the application is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        // A package counts as installed only if it has a launch intent, so installed apps without
        // a launcher entry report false.
        return packageManager.getLaunchIntentForPackage(packageName) != null;
    }
}
