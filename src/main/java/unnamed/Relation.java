package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A suspending job run in a scope, handing its work to a SyncHandler. */
public interface Relation {
    Object invoke(CoroutineScope2 scope, SyncHandler handler, Continuation<? super Unit> continuation);

    Object invokeSuspend(Continuation<? super Unit> continuation);
}
