package unnamed;

import java.util.List;
import java.util.function.Predicate;

/**
 * A running session's control side: its host info and the request channel to the host. A request
 * returns false when the channel cannot send it; its answer later reaches the handlers given.
 */
public final class SessionConfig {
    public final SessionInfo info;
    public final Predicate<String> sender;
    private ScreensResultHandler screensResult;
    private ScreenErrorHandler screensError;
    private WindowsScaleCallback scaleResult;
    private SessionRunnable scaleError;

    public SessionConfig(SessionInfo info, Predicate<String> sender) {
        this.info = info;
        this.sender = sender;
    }

    /**
     * Handlers are stored only after the channel accepts the request, and a new request replaces
     * any handlers still pending.
     */
    public synchronized boolean requestScreens(ScreensResultHandler onResult, ScreenErrorHandler onError) {
        if (!sender.test("list_screens")) {
            return false;
        }
        screensResult = onResult;
        screensError = onError;
        return true;
    }

    public void onScreens(List screens) {
        ScreensResultHandler handler;
        // Both handlers are cleared under the lock, so at most one answer reaches a request's
        // handlers. The handler then runs outside the lock and may start a new request.
        synchronized (this) {
            handler = screensResult;
            screensResult = null;
            screensError = null;
        }
        if (handler != null) {
            handler.onScreens(screens);
        }
    }

    public void onScreensFailed(String message) {
        ScreenErrorHandler handler;
        // Failure clears the result handler too, so a late result for the same request is dropped.
        synchronized (this) {
            handler = screensError;
            screensResult = null;
            screensError = null;
        }
        if (handler != null) {
            handler.onError(message);
        }
    }

    /**
     * Follows the same rules as requestScreens, for the scale handlers.
     */
    public synchronized boolean requestWindowsScale(WindowsScaleCallback onResult, SessionRunnable onError) {
        if (!sender.test("get_windows_scale")) {
            return false;
        }
        scaleResult = onResult;
        scaleError = onError;
        return true;
    }

    public void onWindowsScale(int percent) {
        WindowsScaleCallback handler;
        // Clearing both handlers makes a later failure for this request a no-op.
        synchronized (this) {
            handler = scaleResult;
            scaleResult = null;
            scaleError = null;
        }
        if (handler != null) {
            handler.onScale(percent);
        }
    }

    public void onWindowsScaleFailed() {
        SessionRunnable handler;
        synchronized (this) {
            handler = scaleError;
            scaleResult = null;
            scaleError = null;
        }
        if (handler != null) {
            handler.run();
        }
    }

    /** Asks the host for another video bitrate; on success the session's video settings take it. */
    public boolean requestBitrate(int bitrateKbps) {
        // This does not wait for the host's answer: the stored bitrate changes as soon as the
        // channel accepts the message. For example, requestBitrate(20000) sends
        // "set_bitrate:20000".
        if (!sender.test("set_bitrate:" + bitrateKbps)) {
            return false;
        }
        info.videoConfig.bitrateKbps = bitrateKbps;
        return true;
    }
}
