package unnamed;

/** Runs when a task completes, with the task; its result becomes the result of the continuation. */
public interface TaskContinuation {
    /**
     * The task passed in is already complete, so its result or error can be read.
     */
    Object then(TaskResult task);
}
