package unnamed;

import android.os.Handler;

/**
 * Holds a handler and a runnable, both set by callers.
 */
public class HandlerHolder {
    public Handler handler;
    public Runnable refreshTask;
}
