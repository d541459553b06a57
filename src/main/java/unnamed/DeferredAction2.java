/*
 * A Runnable that runs one of two deferred actions, chosen by the kind that its constructor fixes.
 * Kind 0 drives a ConnectionManager through prepare and start, then flushes a preference group,
 * then calls finish with the second entry when a feature setting is on. Kind 1 hands both
 * ActionItems, the timestamp and the flag to a ScreenTracker's dispatch. The constructor that was
 * used also fixes the runtime types that the casts in run rely on.
 */
package unnamed;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long timestamp;
    public final boolean flag;
    public final ActionTarget target;

    public DeferredAction2(ConnectionManager target, ConnectionEntry a1, long timestamp, boolean c, ConnectionEntry a2) {
        this.kind = 0;
        this.first = a1;
        this.timestamp = timestamp;
        this.flag = c;
        this.second = a2;
        this.target = target;
    }

    @Override
    public final void run() {
        int which = this.kind;
        Object a2 = this.second;
        Object a1 = this.first;
        ActionTarget t = this.target;
        switch (which) {
            case 0: {
                ConnectionManager cm = (ConnectionManager) t;
                ConnectionEntry prev = (ConnectionEntry) a1;
                cm.prepare(prev);
                // The fourth argument is always false here, and the stored flag goes in fifth.
                ConnectionManager.start(cm, prev, timestamp, false, flag);
                // The preference group is flushed before the feature setting is read below.
                BoolPrefsGroupD.flush();
                if (((BoolPrefsGroup) cm.settings).config.getBoolean(null, SettingsKeys.FEATURE_ENABLED)) {
                    ConnectionManager.finish(cm, prev, (ConnectionEntry) a2);
                }
                break;
            }
            // Any kind other than 0 reaches this branch; the second constructor sets kind 1.
            default: {
                ScreenTracker cm = (ScreenTracker) t;
                ActionItem prev = (ActionItem) a1;
                cm.dispatch(prev, (ActionItem) a2, timestamp, flag, null);
                break;
            }
        }
    }

    public DeferredAction2(ScreenTracker target, ActionItem a1, ActionItem a2, long timestamp, boolean c) {
        this.kind = 1;
        this.first = a1;
        this.second = a2;
        this.timestamp = timestamp;
        this.flag = c;
        this.target = target;
    }
}
