package unnamed;

import java.util.concurrent.Executor;

/**
 * An asynchronous task: once complete it holds either a result or the exception it failed with.
 */
public abstract class TaskResult {
    /**
     * True only for a completed task without an error.
     */
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    /**
     * The failure, or null when the task has none.
     */
    public abstract Exception getError();

    /**
     * Runs listener on executor once the task completes.
     */
    public abstract TaskResult addListener(Executor executor, ListenerAdapter listener);
}
