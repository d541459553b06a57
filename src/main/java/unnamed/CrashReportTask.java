package unnamed;

import java.util.concurrent.Callable;

/** Records an uncaught exception with its thread and time. */
public final class CrashReportTask implements Callable {
    public final CrashHandler handler;
    public final long timestampMillis;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsSource settings;

    public CrashReportTask(CrashHandler handler, long timestampMillis, Throwable throwable, Thread thread, SettingsSource settings) {
        this.handler = handler;
        this.timestampMillis = timestampMillis;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // The message reads, e.g., "Uncaught exception on main at 1234".
        handler.app.getServices().error.logValue("Uncaught exception on " + thread.getName() + " at " + timestampMillis, throwable);
        // Returns null: the call only logs.
        return null;
    }
}
