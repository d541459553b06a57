package unnamed;

/** Runs a task's work on a new named background thread. */
public final class BackgroundRunner {
    private BackgroundRunner() {}

    public static Thread run(String name, ValueSupplier2 task) {
        // Started before returning; the value from task.getValue is discarded.
        Thread thread = new Thread(task::getValue, name);
        thread.start();
        return thread;
    }
}
