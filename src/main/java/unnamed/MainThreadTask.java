package unnamed;

/** Runs a BlockingTask when posted to the main thread (kind 2: the float ball's work). */
public final class MainThreadTask implements Runnable {
    public final BlockingTask task;
    public final int kind;

    public MainThreadTask(BlockingTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The value is fetched for its side effect and dropped.
        task.getValue();
    }
}
