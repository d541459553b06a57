package unnamed;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Waits for the down and up of a press and launches its steps after the press scope's reset. */
public final class SessionLauncher {
    private SessionLauncher() {}

    /** The press handler that does nothing; a press with it launches no handler. */
    public static final PressHandler noPress = (scope, x, y, continuation) -> Unit.INSTANCE;

    private static final Object CONTINUE = new Object();

    /** Launches block in scope once resetJob has finished, so it never runs before the press scope is reset. */
    public static Job launchWithReset(CoroutineScope scope, Job resetJob, Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope launched, Continuation<? super Unit> continuation) {
                        Object joined = resetJob.join(new Continuation<Unit>() {
                            @Override
                            public CoroutineContext getContext() {
                                return continuation.getContext();
                            }

                            @Override
                            public void resumeWith(Object result) {
                                Object value;
                                try {
                                    ResultKt.throwOnFailure(result);
                                    value = block.invoke(launched, continuation);
                                } catch (Throwable t) {
                                    continuation.resumeWith(ResultKt.createFailure(t));
                                    return;
                                }
                                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                    continuation.resumeWith(value);
                                }
                            }
                        });
                        if (joined == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return joined;
                        }
                        return block.invoke(launched, continuation);
                    }
                });
    }

    /** Suspends until an event whose changes all went down unconsumed; answers its first change. */
    public static Object awaitDown(PointerScope scope, Continuation<? super PointerChange> continuation) {
        return new GestureWait(scope, EventPass.Main, true, continuation).start();
    }

    /**
     * Suspends until every pointer is up (answers the first change) or the gesture is cancelled
     * (answers null): a change consumed on pass, or consumed by others in the Final pass that follows.
     */
    public static Object awaitUp(PointerScope scope, EventPass pass, Continuation<? super PointerChange> continuation) {
        return new GestureWait(scope, pass, false, continuation).start();
    }

    private static final class GestureWait implements Continuation<Object> {
        private final PointerScope scope;
        private final EventPass pass;
        private final boolean forDown;
        private final Continuation<? super PointerChange> outer;
        private boolean checkingFinal;

        GestureWait(PointerScope scope, EventPass pass, boolean forDown, Continuation<? super PointerChange> outer) {
            this.scope = scope;
            this.pass = pass;
            this.forDown = forDown;
            this.outer = outer;
        }

        Object start() {
            return loop(scope.awaitPointerEvent(pass, this));
        }

        @SuppressWarnings("unchecked")
        private Object loop(Object events) {
            while (events != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                Object answer = examine((List<PointerChange>) events);
                if (answer != CONTINUE) {
                    return answer;
                }
                events = scope.awaitPointerEvent(checkingFinal ? EventPass.Final : pass, this);
            }
            return events;
        }

        private Object examine(List<PointerChange> changes) {
            if (checkingFinal) {
                checkingFinal = false;
                for (PointerChange change : changes) {
                    if (change.consumed) {
                        return null;
                    }
                }
                return CONTINUE;
            }
            if (changes.isEmpty()) {
                return CONTINUE;
            }
            boolean all = true;
            boolean anyConsumed = false;
            for (PointerChange change : changes) {
                all &= forDown ? change.changedToDown() && !change.consumed : change.changedToUp();
                anyConsumed |= change.consumed;
            }
            if (all) {
                return changes.get(0);
            }
            if (forDown) {
                return CONTINUE;
            }
            if (anyConsumed) {
                return null;
            }
            checkingFinal = true;
            return CONTINUE;
        }

        @Override
        public CoroutineContext getContext() {
            return outer.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            Object answer;
            try {
                ResultKt.throwOnFailure(result);
                answer = loop(result);
            } catch (Throwable t) {
                outer.resumeWith(ResultKt.createFailure(t));
                return;
            }
            if (answer != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                outer.resumeWith(answer);
            }
        }
    }
}
