/*
 * Maps the result of a successful task to the task that runs next.
 */
package unnamed;

/** Continues a successful task: turns its result into the next task. */
public interface SuccessContinuation {
    CompletableTask A(Object result);
}
