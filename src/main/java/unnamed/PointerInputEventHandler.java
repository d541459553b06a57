package unnamed;

/** The pointer input body a node runs in its scope; returns COROUTINE_SUSPENDED while it waits for events. */
public interface PointerInputEventHandler {
    Object invoke(SuspendingPointerInputModifierNode scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
