package unnamed;

/** Handles one sync request; may suspend (e.g. until the next frame). It must not keep the request's collections. */
public interface SyncHandler {
    /**
     * Returns Unit, or the suspension marker when it suspends.
     */
    Object handle(SyncRequest request, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
