package unnamed;

import android.view.Choreographer;

/**
 * Cancellation handlers of frame waiters: kind 2 drops a callback from a UiFrameDispatcher batch,
 * kind 3 removes a callback posted to a Choreographer, kind 9 drops a waiter from a FrameLatch.
 */
public final class FrameBatch implements Callback {
    public final Object owner;
    public final int kind;
    public final Object entry;

    public FrameBatch(Object owner, int kind, Object entry) {
        this.owner = owner;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object cause) {
        // kind decides how owner and entry are cast; a mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 2: {
                UiFrameDispatcher dispatcher = (UiFrameDispatcher) this.owner;
                // Removal holds the dispatcher's own lock, the one guarding its pending list.
                synchronized (dispatcher.lock) {
                    dispatcher.pendingCallbacks.remove(this.entry);
                }
                break;
            }
            case 3:
                ((Choreographer) this.owner).removeFrameCallback((Choreographer.FrameCallback) this.entry);
                break;
            // Every kind other than 2 and 3 lands here, including 9.
            default: {
                FrameLatch latch = (FrameLatch) this.owner;
                synchronized (latch.lock) {
                    latch.waiters.remove(this.entry);
                }
                break;
            }
        }
        // Always Unit; the handler runs only for its effect.
        return Unit.INSTANCE;
    }
}
