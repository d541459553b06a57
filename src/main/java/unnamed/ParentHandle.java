package unnamed;

/**
 * The handle by which a job is attached to its parent.
 */
public interface ParentHandle extends Job {
}
