/*
 * Callback that receives a TaskHolder result through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(TaskHolder param);
}
