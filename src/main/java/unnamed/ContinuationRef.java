package unnamed;

/**
 * The continuation a cancellable continuation resumes.
 */
public interface ContinuationRef extends Continuation {
}
