package unnamed;

/**
 * Outcome of one step of a connection plan: the plan, and the failure when the step failed.
 */
public final class TaskState {
    public final TaskHandle plan;
    public final Throwable throwable;

    /** The int is the mask of the defaulted arguments; the follow-up plan is never given here. */
    public TaskState(TaskHandle plan, Throwable throwable, int defaults) {
        // defaults is not stored. Only the plan and the failure are kept, and neither is checked
        // for null.
        this.plan = plan;
        this.throwable = throwable;
    }
}
