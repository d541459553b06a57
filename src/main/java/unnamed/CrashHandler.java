/*
 * An uncaught-exception handler that passes each throwable to the application's error service,
 * tagged with the name string given at construction. Because the method is synchronized, reports
 * are handled one at a time.
 */
package unnamed;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashApplication app;
    public final String threadName;
    public final CrashWorker worker = new CrashWorker();

    public CrashHandler(CrashApplication crashApplication, String str) {
        this.app = crashApplication;
        this.threadName = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.app.getServices().error.logValue(this.threadName, th);
    }
}
