package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The pointer input body a node runs in its scope; returns COROUTINE_SUSPENDED while it waits for events. */
public interface PointerInputEventHandler {
    Object invoke(j14 scope, Continuation<? super Unit> continuation);
}
