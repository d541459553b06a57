/*
 * Looks up the main looper's thread id once, when the class loads.
 */
package unnamed;

import android.os.Looper;

/**
 * Holds the id of the main thread.
 */
public abstract class MainThread {

    public static final long MAIN_THREAD_ID;

    static {
        long threadId;
        try {
            threadId = Looper.getMainLooper().getThread().getId();
        } catch (Exception ignored) {
            // -1 cannot match a real id, since Java thread ids are positive.
            threadId = -1;
        }
        MAIN_THREAD_ID = threadId;
    }

}
