package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Ends a press in its scope: kind 0 cancels it, kind 1 releases it. */
public final class PressResultLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    private final PressScope pressScope;
    private final int kind;

    public PressResultLambda(PressScope pressScope, kotlin.coroutines.Continuation<?> continuation, int kind) {
        // Only kinds 0 and 1 exist; any other fails at construction rather than at invoke.
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.pressScope = pressScope;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (kind == 0) {
            pressScope.cancel();
        } else {
            pressScope.release();
        }
        // Returns at once: neither cancel nor release suspends.
        return kotlin.Unit.INSTANCE;
    }
}
