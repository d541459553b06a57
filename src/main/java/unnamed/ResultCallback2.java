/*
 * A callback for a task outcome, with one method for an error and one for a result, each returning
 * a boolean.
 */
package unnamed;

public interface ResultCallback2 {
    boolean onError(Exception error);

    boolean onSuccess(TaskResult result);
}
