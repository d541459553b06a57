/*
 * FutureTask that orders itself for a priority queue. Urgent tasks come before non-urgent ones,
 * and within the same urgency the lower sequence number, taken from a shared counter at
 * construction, comes first. Failures are logged with the task's error message before they are
 * recorded.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    /*
    * The index to construct a task compare sequence with a priority
    * queue.
    **/
    public final long sequence;
    public final TaskExecutor owner;
    public final String errorMessage;
    public final boolean urgent;

    public PriorityTask(TaskExecutor self, Runnable runnable, boolean urgent, String errorMessage) {
        super(runnable, null);
        // getAndIncrement gives each task a distinct number from the shared counter, so creation
        // order breaks ties; reaching Long.MAX_VALUE is logged because the next value wraps to
        // negative.
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = self;
        this.errorMessage = errorMessage;
        this.urgent = urgent;

        if (this.sequence == Long.MAX_VALUE) {
            self.getLogger().error.logMessage("Tasks index overflow");
        }
    }

    public PriorityTask(TaskExecutor self, Callable callable, boolean urgent) {
        super(callable);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = self;
        this.errorMessage = "Task exception on worker thread";
        // Tasks built from a Callable always use this fixed error message.
        this.urgent = urgent;

        if (this.sequence == Long.MAX_VALUE) {
            self.getLogger().error.logMessage("Tasks index overflow");
        }
    }

    @Override
    public int compareTo(Object obj) {
        var other = (PriorityTask) obj;
        // Urgency is checked first: an urgent task with sequence 9 sorts before a non-urgent task
        // with sequence 2.
        if (this.urgent != other.urgent) {
            if (this.urgent) {
                return -1;
            }
            return 1;
        }
        if (this.sequence < other.sequence) {
            return -1;
        }
        if (this.sequence > other.sequence) {
            return 1;
        }
        // Equal sequences arise only when a task is compared with itself or after the counter
        // wraps; the pair is logged and treated as equal.
        this.owner.getLogger().warning.logValue("Two tasks share the same index. index", this.sequence);
        return 0;
    }

    @Override
    public final void setException(Throwable throwable) {
        // The failure is logged before it is stored, so it is recorded even if no caller ever
        // calls get.
        this.owner.getLogger().error.logValue(this.errorMessage, throwable);
        super.setException(throwable);
    }
}
