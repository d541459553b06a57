package unnamed;

import android.util.Log;

/** Runs when a session request fails; kind 6 is the Windows scale query. */
public final class SessionRunnable implements Runnable {
    public final int kind;
    public final SessionConfig session;

    public SessionRunnable(int kind, SessionConfig session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void run() {
        // Only kind 6 is handled here; any other kind reaching this runnable is an internal error
        // and throws.
        if (kind != 6) {
            throw new IllegalStateException("Session task kind " + kind);
        }
        Log.w("FloatBallManager", "Windows scale request failed on " + session.info.hostPlatform);
    }
}
