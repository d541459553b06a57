package unnamed;

/**
 * The action of a scheduled task.
 */
public interface TaskAction extends Runnable {
}
