// Stand-in for the native frame-generation interceptor (libframegen JNI): no native load; frame generation is reported unsupported
// (libLoaded false, unless a test sets it), the output surface and prewarm sizes it is sent are recorded, and no context is ever prepared;
// its self-test reports that from the same state.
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

    /** The native self-test: with the library loaded, prepares a 1280x720 context (prewarm) and reports whether that worked. */
    public String selfTest() {
        if (!libLoaded) {
            return "FAILED: native library not loaded";
        }
        return nativePrewarmContext(1280, 720) ? "OK: context ready at " + prewarmWidth + "x" + prewarmHeight : "FAILED: context could not be prepared";
    }
}
