package unnamed;

/**
 * A suspending block of one receiver: invoke(receiver, continuation) runs it and returns its
 * result or COROUTINE_SUSPENDED.
 */
public interface SuspendBlock extends Function2 {
}
