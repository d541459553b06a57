package unnamed;

/**
 * State saved by a coroutine runner across suspensions.
 */
public interface CoroutineState {
}
