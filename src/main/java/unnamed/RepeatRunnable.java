package unnamed;

import android.os.Handler;

/**
 * One step of a held button, then the next 100 ms later while the owner allows it; pressed[0] tells
 * the click that follows the release that the steps were already made.
 */
public final class RepeatRunnable implements Runnable {
    private static final long REPEAT_MS = 100;
    public final int slot;
    public final RepeatCallback callback;
    public final RepeatOwner owner;
    public final Handler handler;
    public final boolean[] pressed;

    public RepeatRunnable(int slot, RepeatCallback callback, RepeatOwner owner, Handler handler, boolean[] pressed) {
        this.slot = slot;
        this.callback = callback;
        this.owner = owner;
        this.handler = handler;
        this.pressed = pressed;
    }

    @Override
    public void run() {
        // Checked first, so at the end of the range there is no step, no flag and no repost; the
        // chain stops here.
        if (!owner.canRepeat(slot)) {
            return;
        }
        // A one-element array, so the click listener holding the same array sees the flag.
        pressed[0] = true;
        callback.onRepeat(slot);
        // Reposts itself; the chain goes on until canRepeat returns false.
        handler.postDelayed(this, REPEAT_MS);
    }
}
