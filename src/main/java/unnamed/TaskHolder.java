package unnamed;

/**
 * A finished or pending task: get gives its value, and sink takes the failure of the work that
 * should have produced it.
 */
public class TaskHolder {
    public final TaskSink sink;
    public Object value;

    public TaskHolder(TaskSink sink, Object value) {
        this.sink = sink;
        this.value = value;
    }

    public Object get() {
        // value is public and mutable, so this returns whatever was last assigned, including null.
        return this.value;
    }
}
