/*
 * Checks once whether the Google Play services package passes GmsChecker's checks and keeps the
 * result in static flags. Every later call answers from those flags.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GooglePlayServicesUtils {

    public static final AtomicBoolean initialized;
    public static boolean hasChecked = false;
    public static boolean isGmsValid;

    static {
        new AtomicBoolean();
        initialized = new AtomicBoolean();
    }

    public static boolean isGooglePlayServicesAvailable(final Context context) {
        if (!hasChecked) {
            boolean gmsAvailable = false;
            try {
                PackageInfo gmsPkgInfo = PackageManagerProvider.getInstance(context)
                        .getPackageInfo(64, "com.google.android.gms");
                GmsChecker.verify(context);
                // Counts as valid only when the package info exists, fails isValid with false and
                // passes isValid with true.
                if (gmsPkgInfo != null && !GmsChecker.isValid(gmsPkgInfo, false) && GmsChecker.isValid(gmsPkgInfo, true)) {
                    gmsAvailable = true;
                }
                isGmsValid = gmsAvailable;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                // Set even after a lookup failure, so a missing package is not looked up again and
                // isGmsValid keeps its false default.
                hasChecked = true;
            }
        }
        // A failed check yields false only when Build.TYPE is user. Other build types get true.
        if (!isGmsValid && "user".equals(Build.TYPE))
            return false;
        return true;
    }
}
