package unnamed;

/** A coroutine scope that can be cancelled as a whole. */
public interface CancelableScope extends CoroutineScope2 {
}
