package unnamed;

import android.os.Handler;

/** Delivers status results on its handler's thread to one consumer, until marked consumed. */
public final class FocusHelper {
    public final Handler handler;
    /**
     * volatile, so a consume() made on any thread is seen by the handler's thread.
     */
    public volatile boolean consumed;

    public FocusHelper(Handler handler) {
        this.handler = handler;
    }

    public void consume() {
        this.consumed = true;
    }
}
