/*
 * Continuation step that passes its resumed result straight through.
 */
package unnamed;

public final class NoOpContinuation extends BaseContinuation {
    public NoOpContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown here; otherwise the same object is returned unchanged.
        ResultKt.throwOnFailure($result);
        return $result;
    }
}
