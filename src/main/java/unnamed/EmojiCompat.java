/*
 * Keeps one EmojiCompat per process with its load state and the callbacks waiting for loading to
 * end, both guarded by initLock. get creates the instance lazily with double-checked locking;
 * getLoadState reads the state under the read lock so it never sees a change half made under the
 * write lock.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Emoji support singleton (EmojiCompat): its load state and the callbacks waiting for loading to end. */
public final class EmojiCompat {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int LOAD_STATE_DEFAULT = 3;

    private static final Object INSTANCE_LOCK = new Object();
    /**
     * Volatile makes an instance published by one thread fully visible to others that find it
     * non-null without taking the lock.
     */
    private static volatile EmojiCompat instance;

    /** Guards b and the load state. */
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    /** Callbacks run once loading ends; hold a's write lock to change it. */
    public final Set<Runnable> initCallbacks = new HashSet<>();
    /**
     * Starts at LOAD_STATE_DEFAULT (3), not LOADING, until loading begins.
     */
    private int loadState = LOAD_STATE_DEFAULT;

    private EmojiCompat() {
    }

    public static EmojiCompat get() {
        EmojiCompat result = instance;
        if (result == null) {
            synchronized (INSTANCE_LOCK) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one instance.
                result = instance;
                if (result == null) {
                    result = new EmojiCompat();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** The current load state, one of the LOAD_STATE_ constants. */
    public int getLoadState() {
        // The read lock lets many threads read the state at once while keeping out a writer that
        // is changing it.
        initLock.readLock().lock();
        try {
            return loadState;
        } finally {
            initLock.readLock().unlock();
        }
    }
}
