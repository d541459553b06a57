package unnamed;

import java.util.Collection;

/** Tells each waiting callback the load result: state 1 is loaded, any other state failed. */
public final class LoadResultDispatcher implements Runnable {
    public final Collection<LoadCallback> callbacks;
    public final int loadState;
    public final Throwable error;

    public LoadResultDispatcher(Collection callbacks, int loadState, Throwable error) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public void run() {
        for (LoadCallback callback : this.callbacks) {
            // Callbacks are told in collection order. Only state 1 counts as loaded, so states 0
            // and 2 both call onFailed.
            if (this.loadState == 1) {
                callback.onLoaded();
            } else {
                callback.onFailed();
            }
        }
    }
}
