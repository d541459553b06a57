package unnamed;

import com.limelight.AppSelectionActivity;

/** A launch held back for the user's answer; run starts the app (kind 1: the host then quits the app it is running). */
public final class PendingLaunch implements Runnable {
    public final AppSelectionActivity activity;
    public final AppEntry entry;
    public final ComputerDetails computer;
    public final ComputerManagerBinder managerBinder;
    public final int kind;

    public PendingLaunch(AppSelectionActivity activity, AppEntry entry, ComputerDetails computer, ComputerManagerBinder managerBinder, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.computer = computer;
        this.managerBinder = managerBinder;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.launchApp(entry.app, computer, managerBinder);
    }
}
