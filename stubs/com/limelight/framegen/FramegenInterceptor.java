// Stand-in for the native frame-generation interceptor (libframegen JNI): no native load; frame generation is reported unsupported
// (libLoaded false, unless a test sets it), the output surface and prewarm sizes it is sent are recorded, and no context is ever prepared.
package com.limelight.framegen;

import android.view.Surface;

public final class FramegenInterceptor {
    public static final Companion Companion = new Companion();
    /** False: the native library is never loaded here. */
    public static boolean libLoaded = false;
    /** What the app sent: the output surface, and the size of the last prewarm asked for. */
    public static volatile Surface outputSurface;
    public static volatile int prewarmWidth, prewarmHeight;

    public static final class Companion {
        private Companion() {}
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("frame generation is not supported on this build");
    }

    public static void nativeSetTuningConfig(int variantId, int variantType, int quality, int limit, boolean adaptive) { throw unsupported(); }
    public static boolean nativePrewarmContext(int width, int height) {
        prewarmWidth = width;
        prewarmHeight = height;
        return false;
    }
    public static void nativeSetOutputFrameRate(int fps) { throw unsupported(); }
    public static void nativeSetHdrMode(int bitDepth, boolean sdr) { throw unsupported(); }
    public static void nativeSetOutputSurface(Surface surface) { outputSurface = surface; }

    private FramegenInterceptor() {}
}
