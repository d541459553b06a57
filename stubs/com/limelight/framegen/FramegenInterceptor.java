// Stand-in for the native frame-generation interceptor (libframegen JNI): no native load; frame generation is reported unsupported.
package com.limelight.framegen;

import android.view.Surface;

public final class FramegenInterceptor {
    public static final Companion Companion = new Companion();
    /** False: the native library is never loaded here. */
    public static final boolean libLoaded = false;

    public static final class Companion {
        private Companion() {}
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("frame generation is not supported on this build");
    }

    public static void nativeSetTuningConfig(int variantId, int variantType, int quality, int limit, boolean adaptive) { throw unsupported(); }
    public static boolean nativePrewarmContext(int width, int height) { return false; }
    public static void nativeSetOutputFrameRate(int fps) { throw unsupported(); }
    public static void nativeSetHdrMode(int bitDepth, boolean sdr) { throw unsupported(); }
    public static void nativeSetOutputSurface(Surface surface) { throw unsupported(); }

    private FramegenInterceptor() {}
}
