package unnamed;

/**
 * The continuation of the caller of a suspend function.
 */
public interface ParentContinuation extends Continuation {
}
