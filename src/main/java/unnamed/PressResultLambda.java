package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Ends a press in its scope: kind 0 cancels it, kind 1 releases it. */
public final class PressResultLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PressScope pressScope;
    private final int kind;

    public PressResultLambda(PressScope pressScope, Continuation<?> continuation, int kind) {
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.pressScope = pressScope;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind == 0) {
            pressScope.cancel();
        } else {
            pressScope.release();
        }
        return Unit.INSTANCE;
    }
}
