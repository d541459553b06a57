package unnamed;

/**
 * Keeps a fixed reference to the queue it was created for.
 */
public final class TaskQueueCallback {
    public final TaskQueue queue;

    public TaskQueueCallback(TaskQueue queue) {
        this.queue = queue;
    }
}
