/*
 * Forwards frame-generation settings to native methods on FramegenInterceptor and turns raw native
 * statistics into a FramegenStats object. Each setter first calls isSupported, which requires API
 * level 29 or higher, an arm64-v8a entry among the 64-bit ABIs and a loaded native library; if any
 * of these is missing, the setter does nothing. Arguments are clamped or normalized before they
 * reach native code. Any Throwable from a native call is logged as a warning instead of being
 * propagated, so callers get no failure signal.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.limelight.framegen.FramegenInterceptor;

public final class FramegenConfig {
    public static void setTuningConfig(int targetVariantId, int targetVariantType, int quality, int limit, boolean adaptive) {
        if (!isSupported()) {
            return;
        }
        try {
            // Clamps the variant id to 0..1920, quality to 0..100 and limit to 1..12, and maps any
            // variant type other than 1 to 0; for example, quality 150 becomes 100 and limit 0
            // becomes 1.
            FramegenInterceptor.nativeSetTuningConfig(MathUtils.clamp(targetVariantId, 0, 1920), targetVariantType == 1 ? 1 : 0, MathUtils.clamp(quality, 0, 100), MathUtils.clamp(limit, 1, 12), adaptive);
        } catch (Throwable t) {
            Log.w("Framegen", "failed to configure framegen tuning", t);
        }
    }

    public static boolean isSupported() {
        boolean isSoSupported;
        boolean hasArm64;
        // Below API level 29 this reports false without looking at the ABI list.
        if (Build.VERSION.SDK_INT >= 29) {
            String[] abis = Build.SUPPORTED_64_BIT_ABIS;
            int i = 0;
            int length = abis.length;
            // Scans the list linearly and stops at the first arm64-v8a entry; an empty list leaves
            // hasArm64 false.
            while (true) {
                if (i >= length) {
                    hasArm64 = false;
                    break;
                }
                String abi = abis[i];
                i++;
                if (Intrinsics.areEqual(abi, "arm64-v8a")) {
                    hasArm64 = true;
                    break;
                }
            }
            if (hasArm64) {
                // On arm64, the answer also depends on whether the native library was loaded.
                isSoSupported = FramegenInterceptor.libLoaded;
                return isSoSupported;
            }
            return false;
        }
        return false;
    }

    public static void setOutputFrameRate(int targetFps) {
        if (!isSupported()) {
            return;
        }
        try {
            // Negative rates are raised to 0, so -30 is sent as 0.
            FramegenInterceptor.nativeSetOutputFrameRate(Math.max(targetFps, 0));
        } catch (Throwable t) {
            Log.w("Framegen", "failed to configure framegen output FPS", t);
        }
    }

    public static void setHdrMode(int bitDepth, boolean isSdr) {
        if (!isSupported()) {
            return;
        }
        try {
            // Clamps the bit depth to 0..2, so 5 is sent as 2.
            FramegenInterceptor.nativeSetHdrMode(MathUtils.clamp(bitDepth, 0, 2), isSdr);
        } catch (Throwable t) {
            Log.w("Framegen", "failed to configure framegen HDR mode", t);
        }
    }

    public static void setOutputSurface(Surface surface) {
        if (!isSupported()) {
            return;
        }
        try {
            FramegenInterceptor.nativeSetOutputSurface(surface);
        } catch (Throwable t) {
            Log.w("Framegen", "failed to configure framegen output surface", t);
        }
    }

    /**
     * Shorter arrays yield null instead of a partly filled object, and entries past index 11 are
     * ignored.
     */
    public static FramegenStats fromStatsArray(long[] statsArray) {
        if (statsArray.length < 12) {
            return null;
        }
        // Indices 0-5 stay long; 6, 7 and 9-11 are narrowed to int; index 8 is stored in tenths,
        // so 605 becomes 60.5f.
        return new FramegenStats(statsArray[0], statsArray[1], statsArray[2], statsArray[3], statsArray[4], statsArray[5], (int) statsArray[6], (int) statsArray[7], ((float) statsArray[8]) / 10.0f, (int) statsArray[9], (int) statsArray[10], (int) statsArray[11]);
    }
}
