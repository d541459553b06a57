package unnamed;

import android.util.Log;

/** Kind 1: closes the connection off the caller's thread. */
public final class SessionCloser implements Runnable {
    public final Object connection;
    public final int kind;

    public SessionCloser(Object connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds, and connections that are not AutoCloseable, do nothing.
        if (kind == 1 && connection instanceof AutoCloseable) {
            try {
                ((AutoCloseable) connection).close();
            } catch (Exception e) {
                // A failed close is logged and not rethrown.
                Log.w("SessionCloser", "Closing the session failed", e);
            }
        }
    }
}
