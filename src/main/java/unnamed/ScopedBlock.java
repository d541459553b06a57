package unnamed;

/**
 * A suspending block without a receiver: invoke(continuation) runs it and returns its result or
 * COROUTINE_SUSPENDED.
 */
public interface ScopedBlock extends Function1 {
}
