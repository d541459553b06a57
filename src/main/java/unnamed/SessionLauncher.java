package unnamed;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Waits for the down and up of a press and launches its steps after the press scope's reset. */
public final class SessionLauncher {
    private SessionLauncher() {}

    /** The press handler that does nothing; a press with it launches no handler. */
    public static final PressHandler noPress = (scope, x, y, continuation) -> kotlin.Unit.INSTANCE;

    /**
     * Sentinel answer meaning "keep waiting", kept distinct from null, which means the gesture was
     * cancelled.
     */
    private static final Object CONTINUE = new Object();

    /** Launches block in scope once resetJob has finished, so it never runs before the press scope is reset. */
    public static kotlinx.coroutines.Job launchWithReset(CoroutineScope scope, kotlinx.coroutines.Job resetJob, kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope launched, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                        // If join has to suspend, this continuation runs block once the reset job
                        // finishes and forwards block's result or failure. If block itself
                        // suspends, block resumes continuation later.
                        Object joined = resetJob.join(new kotlin.coroutines.Continuation<kotlin.Unit>() {
                            @Override
                            public kotlin.coroutines.CoroutineContext getContext() {
                                return continuation.getContext();
                            }

                            @Override
                            public void resumeWith(Object result) {
                                Object value;
                                try {
                                    kotlin.ResultKt.throwOnFailure(result);
                                    value = block.invoke(launched, continuation);
                                } catch (Throwable t) {
                                    continuation.resumeWith(kotlin.ResultKt.createFailure(t));
                                    return;
                                }
                                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                    continuation.resumeWith(value);
                                }
                            }
                        });
                        // When join suspends, the callback above does the rest. Otherwise the
                        // reset job was already done and block runs right away.
                        if (joined == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return joined;
                        }
                        return block.invoke(launched, continuation);
                    }
                });
    }

    /** Suspends until an event whose changes all went down unconsumed; answers its first change. */
    public static Object awaitDown(PointerScope scope, kotlin.coroutines.Continuation<? super PointerChange> continuation) {
        // A down is looked for on the Main pass.
        return new GestureWait(scope, EventPass.Main, true, continuation).start();
    }

    /**
     * Suspends until every pointer is up (answers the first change) or the gesture is cancelled
     * (answers null): a change consumed on pass, or consumed by others in the Final pass that follows.
     */
    public static Object awaitUp(PointerScope scope, EventPass pass, kotlin.coroutines.Continuation<? super PointerChange> continuation) {
        return new GestureWait(scope, pass, false, continuation).start();
    }

    private static final class GestureWait implements kotlin.coroutines.Continuation<Object> {
        private final PointerScope scope;
        private final EventPass pass;
        private final boolean forDown;
        private final kotlin.coroutines.Continuation<? super PointerChange> outer;
        private boolean checkingFinal;

        GestureWait(PointerScope scope, EventPass pass, boolean forDown, kotlin.coroutines.Continuation<? super PointerChange> outer) {
            this.scope = scope;
            this.pass = pass;
            this.forDown = forDown;
            this.outer = outer;
        }

        /**
         * Takes the first event; loop handles every event that arrives without suspending.
         */
        Object start() {
            return loop(scope.awaitPointerEvent(pass, this));
        }

        @SuppressWarnings("unchecked")
        private Object loop(Object events) {
            // Examines events until one gives an answer. When awaitPointerEvent suspends,
            // resumeWith carries the loop on.
            while (events != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                Object answer = examine((List<PointerChange>) events);
                if (answer != CONTINUE) {
                    return answer;
                }
                // After an up check that found neither all pointers up nor any change consumed,
                // the next wait is on the Final pass.
                events = scope.awaitPointerEvent(checkingFinal ? EventPass.Final : pass, this);
            }
            return events;
        }

        private Object examine(List<PointerChange> changes) {
            // Final-pass check: any consumed change cancels. Otherwise waiting resumes on the
            // original pass, since checkingFinal is cleared here.
            if (checkingFinal) {
                checkingFinal = false;
                for (PointerChange change : changes) {
                    if (change.consumed) {
                        return null;
                    }
                }
                return CONTINUE;
            }
            // An event with no changes never answers.
            if (changes.isEmpty()) {
                return CONTINUE;
            }
            boolean all = true;
            boolean anyConsumed = false;
            for (PointerChange change : changes) {
                // A down needs every change newly down and unconsumed. An up needs every change
                // newly up, consumed or not.
                all &= forDown ? change.changedToDown() && !change.consumed : change.changedToUp();
                anyConsumed |= change.consumed;
            }
            if (all) {
                return changes.get(0);
            }
            // A partial down keeps waiting, and consumption never cancels a down wait.
            if (forDown) {
                return CONTINUE;
            }
            // An up wait cancels when any change was already consumed on this pass.
            if (anyConsumed) {
                return null;
            }
            checkingFinal = true;
            return CONTINUE;
        }

        @Override
        public kotlin.coroutines.CoroutineContext getContext() {
            return outer.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            Object answer;
            try {
                kotlin.ResultKt.throwOnFailure(result);
                answer = loop(result);
            } catch (Throwable t) {
                outer.resumeWith(kotlin.ResultKt.createFailure(t));
                return;
            }
            // Still suspended: a later resumeWith gives the answer.
            if (answer != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                outer.resumeWith(answer);
            }
        }
    }
}
