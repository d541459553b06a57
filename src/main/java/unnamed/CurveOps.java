package unnamed;

/**
 * A suspend operation over a curve, entered again by its frame after each suspension.
 */
public interface CurveOps {
    /**
     * Returns COROUTINE_SUSPENDED while the operation has not finished yet.
     */
    Object execute(long offset, Continuation continuation);
}
