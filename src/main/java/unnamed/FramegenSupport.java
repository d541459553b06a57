package unnamed;

import com.limelight.framegen.FramegenInterceptor;

/** Whether frame generation can run: only when its native library is loaded. */
public final class FramegenSupport {
    private FramegenSupport() {}

    public static boolean isSupported() {
        // Read on every call rather than cached here.
        return FramegenInterceptor.libLoaded;
    }
}
