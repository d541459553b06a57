/*
 * Touch listener that drives press-and-hold through a handler and a one-element pressed array
 * shared with the RepeatRunnable it posts.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

// Pressing schedules a repeating action after 400 ms; releasing or cancelling stops it.
public final class RepeatTouchListener implements View.OnTouchListener {

    public final boolean[] pressed;
    public final Handler handler;
    public final RepeatOwner owner;
    public final int slot;
    public final RepeatCallback callback;

    public RepeatTouchListener(int slot, RepeatCallback callback, RepeatOwner owner,
                               Handler handler, boolean[] pressed) {
        this.pressed = pressed;
        this.handler = handler;
        this.owner = owner;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Cleared on each press before posting, so a previous gesture's state does not carry
            // over.
            pressed[0] = false;
            handler.postDelayed(
                    new RepeatRunnable(slot, callback, owner, handler, pressed),
                    400);
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // Passing null removes every callback and message on this handler, not only the
            // runnable posted here.
            handler.removeCallbacksAndMessages(null);
            pressed[0] = false;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
