package unnamed;

import android.os.Bundle;

/**
 * Tracks the current screen; each change records the previous screen and when it changed.
 */
public final class ScreenTracker implements ActionTarget {
    public ActionItem current;
    public ActionItem previous;
    public long changedAt;
    public int changes;

    /**
     * Every dispatch counts as a change, even when current is the same screen as before; manual
     * and extras are not kept.
     */
    public final void dispatch(ActionItem previous, ActionItem current, long timestamp, boolean manual, Bundle extras) {
        this.previous = previous;
        this.current = current;
        this.changedAt = timestamp;
        this.changes++;
    }
}
