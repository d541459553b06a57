/*
 * Task handle: cancel, fork, read progress, result, timeline and completion.
 */
package unnamed;

public interface TaskHandle {
    void cancel();

    TaskHandle fork();

    TaskState getProgress();

    TaskState getResult();

    Timeline getTimeline();

    boolean isDone();
}
