/*
 * A continuation whose resumption is guarded by an atomic decision field: resumeWith calls
 * tryResume only when complete accepts the value. In tryResume, a decision of 0 is moved to 2, a
 * decision of 1 resumes the intercepted delegate with the recovered result, and any other value
 * fails as already resumed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SafeContinuation extends AbstractContinuation {
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SafeContinuation.class, "_decision$volatile");
    private volatile int _decision$volatile;

    public SafeContinuation(Continuation continuation, CoroutineContext2 coroutineContext2) {
        super(continuation, coroutineContext2);
    }

    @Override
    public final void resumeWith(Object obj) {
        if (complete(obj)) tryResume(obj);
    }

    @Override
    public final void tryResume(Object obj) {
        AtomicIntegerFieldUpdater updater;
        // moves the decision from 0 to 2; when it is already 1 the delegate is resumed instead
        do {
            // If the compare-and-set loses a race, the loop rereads the decision and takes the
            // branch for its new value.
            updater = DECISION_UPDATER;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision == 1) {
                    Comparisons.resumeCancellable(ViewUtils.intercepted(this.delegate), Gf163Math.recoverResult(obj));
                    return;
                }
                Preconditions2.failState("Already resumed");
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }
}
