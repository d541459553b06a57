package unnamed;

import android.util.Log;

/** A failed host screen request (kind 3: the float-ball screen list) is logged. */
public final class ScreenErrorHandler {
    public final int kind;

    public ScreenErrorHandler(int kind) {
        this.kind = kind;
    }

    public void onError(String message) {
        // Only logs: no retry is made and the user sees no message.
        Log.w("FloatBallManager", "Screen request " + kind + " failed: " + message);
    }
}
