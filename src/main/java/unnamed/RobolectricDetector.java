/*
 * Computes once, when the class loads, whether Build.FINGERPRINT equals "robolectric" ignoring
 * case, which is the value Robolectric tests report.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricDetector {
    public static final boolean isRobolectric;

    static {
        String lowerCase = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        isRobolectric = lowerCase.equals("robolectric");
    }
}
