package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main-thread dispatcher; its immediate form runs in place when already on the main thread. */
public final class CoroutineDispatcher extends CoroutineContextHolder {
    public final boolean isImmediate;
    public final CoroutineDispatcher immediate;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CoroutineDispatcher(boolean isImmediate, CoroutineDispatcher immediate) {
        super(isImmediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main", 1);
        this.isImmediate = isImmediate;
        // A null immediate makes this instance its own immediate form.
        this.immediate = immediate != null ? immediate : this;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext2 context) {
        // Only the immediate form on the main looper runs in place; everything else is posted.
        return !isImmediate || Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public void dispatch(CoroutineContext2 context, Runnable block) {
        handler.post(block);
    }
}
