package unnamed;

/** A suspending job run in a scope, handing its work to a SyncHandler. */
public interface Relation {
    /**
     * Kotlin suspend convention: continuation resumes the caller; the return may be a suspension
     * marker.
     */
    Object invoke(CoroutineScope2 scope, SyncHandler handler, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object invokeSuspend(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
