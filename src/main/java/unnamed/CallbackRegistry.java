package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

/**
 * Static helpers: snapshot states (mutableStateOf, rememberState), the observers of derived-state
 * reads, a blocking run with a timeout, word copies for the curve code, and shared empty values.
 */
public final class CallbackRegistry {
    private CallbackRegistry() {}

    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final Iterator iterator = Collections.emptyIterator();
    /**
     * Per thread, so one thread's observers never see another thread's calculations.
     */
    private static final ThreadLocal<CallbackList> callbacks = new ThreadLocal<>();

    /** A snapshot state holding value, compared with structural equality. */
    public static StateRecordImpl mutableStateOf(Object value) {
        return new StateRecordImpl(value, LaunchPolicy.TAG_14);
    }

    /** A state remembered in this group whose value is set to value on every pass. */
    public static ParcelableState rememberState(Object value, Composer composer) {
        Object remembered = composer.rememberedValue();
        // The state is made once per group. Later passes reuse it.
        if (remembered == EmptyMarker.EMPTY) {
            remembered = mutableStateOf(value);
            composer.updateRememberedValue(remembered);
        }
        StateRecordImpl state = (StateRecordImpl) remembered;
        // Set on every pass, so the state always follows the latest value.
        state.setValue(value);
        return state;
    }

    /** This thread's observers of derived-state calculations. */
    public static CallbackList getCallbacks() {
        CallbackList list = callbacks.get();
        if (list == null) {
            // Made empty, the first time each thread asks.
            list = new CallbackList(new Object[0]);
            callbacks.set(list);
        }
        return list;
    }

    /** Copies the eight words of a field element into dst at offset. */
    public static void copyWords(int offset, int[] words, int[] dst) {
        // words needs at least 8 entries, and dst needs offset + 8.
        System.arraycopy(words, 0, dst, offset, 8);
    }

    /**
     * Runs block in a new coroutine on this thread and waits for it; past timeoutMillis it is
     * cancelled and the result is null.
     */
    public static Object runWithTimeout(long timeoutMillis, kotlin.jvm.functions.Function2 block) {
        try {
            // Blocks the calling thread until block finishes or the timeout cancels it.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> TimeoutKt.withTimeoutOrNull(timeoutMillis, block,
                            (kotlin.coroutines.Continuation) continuation));
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then reports a cancellation with the interrupt as its
            // cause.
            Thread.currentThread().interrupt();
            CancellationException cancelled = new CancellationException("Interrupted while waiting");
            cancelled.initCause(e);
            throw cancelled;
        }
    }
}
