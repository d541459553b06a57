/*
 * Handles the result of a load for a shared holder. On error, the throwable goes to the pending
 * coordinator's failure handler. On connect, the result is stored, a ContentProcessor is built
 * from it, and all waiting callbacks are moved to a list posted to the main handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class SessionCallback extends MathUtils {
    public final EmojiLoadHolder holder;

    public SessionCallback(EmojiLoadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Throwable th) {
        this.holder.pending.onLoadFailed(th);
    }

    @Override
    public final void onConnected(XofHasher result) {
        EmojiLoadHolder holder = this.holder;
        holder.state = result;
        holder.callbacks = new ContentProcessor(
                (XofHasher) holder.state,
                holder.pending.factory,
                holder.pending.checker,
                Build.VERSION.SDK_INT >= 34 ? ApiLevel34Helper.newDefault() : TextLayout.newDefault()
        );
        LoadCoordinator coordinator = holder.pending;
        ArrayList arrayList = new ArrayList();
        // Setting loadState and draining pendingCallbacks under the write lock makes both one step
        // for other holders of the lock. Copying the callbacks lets them be posted after the lock
        // is released.
        coordinator.lock.writeLock().lock();
        try {
            coordinator.loadState = 1;
            arrayList.addAll(coordinator.pendingCallbacks);
            coordinator.pendingCallbacks.clear();
        } finally {
            coordinator.lock.writeLock().unlock();
        }
        coordinator.mainHandler.post(new LoadResultDispatcher(arrayList, coordinator.loadState, null));
    }
}
