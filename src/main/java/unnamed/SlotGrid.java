package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridLayout;

/** The editor's slot grid: a drag across it (past the touch slop) selects the rectangle of slots it covers. */
public final class SlotGrid extends GridLayout {
    /**
     * Shared with the code that builds this grid; the touch handlers below write the drag fields
     * straight into it.
     */
    public final SelectionState state;

    public SlotGrid(SelectionState state, Context context) {
        super(context);
        this.state = state;
    }

    /**
     * Once a drag is active this returns true, so the rest of the gesture goes to onTouchEvent and
     * not to the child slot views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return state.dragActive;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // Returning true keeps this view getting the gesture's later events even when DOWN landed
        // on no child that took it.
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.dragActive = false;
                state.anchorSlot = state.slotAt(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after the finger moves more than touchSlop pixels, in
                // straight-line distance, from the DOWN point.
                if (!state.dragActive && Math.hypot(event.getX() - state.touchX, event.getY() - state.touchY) > state.touchSlop) {
                    state.dragActive = true;
                    // Keeps ancestors from taking the gesture over once the drag has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (state.dragActive && state.anchorSlot != null) {
                    state.rangeStart = state.anchorSlot;
                    state.rangeEnd = state.slotAt(event);
                    state.refreshSlotStyles();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state.dragActive) {
                    // A tap with no drag leaves the selection unlocked; only a finished or
                    // cancelled drag locks it.
                    state.selectionLocked = true;
                    state.dragActive = false;
                }
                break;
            default:
                break;
        }
    }
}
