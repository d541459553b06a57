package unnamed;

import java.util.concurrent.Executor;

/** Executor chosen by kind: 1 runs each task on a new thread, any other kind runs it in place. */
public final class LocaleSource implements Executor {
    public final int kind;

    public LocaleSource(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        // Kind 1 returns at once; any other kind blocks the caller until the task ends.
        if (this.kind == 1) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }
}
