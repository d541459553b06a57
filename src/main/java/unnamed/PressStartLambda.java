package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Runs a press handler in the press's scope at the position where the pointer went down (kind 18). */
public final class PressStartLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    private final PressHandler onPress;
    private final PressScope pressScope;
    private final PointerChange down;

    public PressStartLambda(PressHandler onPress, PressScope pressScope, PointerChange down, kotlin.coroutines.Continuation<?> continuation, int kind) {
        // Only kind 18 is accepted; any other fails at construction.
        if (kind != 18) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.onPress = onPress;
        this.pressScope = pressScope;
        // down is kept whole, so its position is read when invoke runs.
        this.down = down;
    }

    @Override
    public Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Returns whatever onPress returns, COROUTINE_SUSPENDED included when it suspends.
        return onPress.onPress(pressScope, down.x, down.y, continuation);
    }
}
