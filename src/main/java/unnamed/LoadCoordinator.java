package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Load state of the emoji metadata (0 loading, 1 loaded, 2 failed) and the callbacks waiting on it. */
public final class LoadCoordinator {
    public final Object factory;
    public final Object checker;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList<LoadCallback> pendingCallbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int loadState;

    public LoadCoordinator(Object factory, Object checker) {
        this.factory = factory;
        this.checker = checker;
    }

    /** Marks the load failed and tells the waiting callbacks on the main thread. */
    public void onLoadFailed(Throwable error) {
        // Callbacks are copied under the write lock and are run outside it, on the main thread.
        ArrayList<LoadCallback> waiting = new ArrayList<>();
        this.lock.writeLock().lock();
        try {
            this.loadState = 2;
            waiting.addAll(this.pendingCallbacks);
            // Cleared so that each waiting callback is told only once.
            this.pendingCallbacks.clear();
        } finally {
            this.lock.writeLock().unlock();
        }
        // Posted even when no callbacks are waiting. State 2 makes LoadResultDispatcher call
        // onFailed.
        this.mainHandler.post(new LoadResultDispatcher(waiting, 2, error));
    }
}
