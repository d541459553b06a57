package unnamed;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/** UI step of the terminal screen: kind 1 marks the session disconnected after a failed write. */
public final class ActivityTask implements Runnable {
    public final CyberPalmTerminalActivity activity;
    public final int kind;

    public ActivityTask(CyberPalmTerminalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The task may run after the screen was destroyed; then it does nothing.
        if (activity.destroyed) {
            return;
        }
        // Kinds other than 1 do nothing, and a null statusText is skipped.
        if (kind == 1 && activity.statusText != null) {
            activity.statusText.setText(R.string.terminal_disconnected);
        }
    }
}
