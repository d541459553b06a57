package unnamed;

import java.util.concurrent.Callable;

/** Background write task: kind 2 writes a dirty metadata value of a KeysMap to its session file and clears the queued-task slot. */
public final class TaskLambda implements Callable<Object> {
    public final int kind;
    public final Object target;

    public TaskLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        KeysMap keys = (KeysMap) target;
        // Cleared first, so a value marked dirty after this point is left for a later task to
        // write.
        keys.pendingTask.set(null);
        String value;
        synchronized (keys) {
            // There is nothing to write when the value isn't marked dirty.
            if (!keys.markedValue.isMarked()) {
                return null;
            }
            value = keys.markedValue.getReference().value;
            // Reading the value and clearing the mark under one lock keeps an update from slipping
            // in between the two steps.
            keys.markedValue.set(keys.markedValue.getReference(), false);
        }
        // The file write happens outside the lock.
        DependencyContainer owner = keys.owner;
        ((ComponentMap) owner.bindings).write((String) owner.context, keys.internal ? "internal-keys" : "keys", value);
        return null;
    }
}
