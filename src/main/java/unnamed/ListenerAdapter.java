package unnamed;

/**
 * Listener of a finished task, picked by kind; kind 2 hands the task's outcome on to the holder's
 * sink: its result when it succeeded, else its error.
 */
public final class ListenerAdapter {
    public final Object target;
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onComplete(TaskResult task) {
        switch (kind) {
            case 2: {
                // Kind 2 requires target to be a TaskHolder; any other type fails the cast.
                TaskSink sink = ((TaskHolder) target).sink;
                if (task.isSuccessful()) {
                    sink.setResult(task.getResult());
                } else {
                    sink.reportError(task.getError());
                }
                return;
            }
            default:
                // Any other kind fails loudly instead of silently dropping the result.
                throw new IllegalStateException("Unknown listener kind " + kind);
        }
    }
}
