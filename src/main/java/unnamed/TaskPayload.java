package unnamed;

/** Work handed to the measurement worker; kind 8 checks the triggers that became available. */
public final class TaskPayload implements Runnable {
    public final int kind;
    public AppHost host;

    public TaskPayload(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 8 does anything; other kinds run as no-ops.
        if (kind == 8) {
            // The counter is incremented under the host's lock, and the log call happens outside
            // it.
            synchronized (host) {
                host.triggerChecks++;
            }
            host.storage.infoLog.logMessage("Checking available triggers");
        }
    }
}
