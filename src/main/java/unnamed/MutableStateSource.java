package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A settable state: every collector gets the current value, then each new value that differs
 * from the last one it got. A collector that is slower than the writer skips to the latest value.
 */
public final class MutableStateSource implements StateSource {
    /**
     * Marks a slot that has received nothing yet, so even a null first value is delivered.
     */
    private static final Object NONE = new Object();

    private Object value;
    private final List<Slot> waiting = new ArrayList<>();

    public MutableStateSource(Object initial) {
        this.value = initial;
    }

    @Override
    public synchronized Object getValue() {
        return this.value;
    }

    public void setValue(Object newValue) {
        List<Slot> wake;
        synchronized (this) {
            // Setting an equal value wakes no one.
            if (Objects.equals(this.value, newValue)) {
                return;
            }
            this.value = newValue;
            // Waiters are copied and cleared under the lock and then run outside it, on the
            // setter's thread; each one re-registers when it catches up.
            wake = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (Slot slot : wake) {
            slot.run();
        }
    }

    /**
     * Delivers values to collector until it fails; never returns a value of its own.
     */
    public Object collect(ValueMapper collector, Continuation continuation) {
        new Slot(collector, continuation).run();
        // Always reports suspended; collection ends only when a failure reaches the continuation.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /**
     * Starts collect with a flow collector from outside a coroutine; a failure of the collection
     * is thrown to whoever delivered the value that failed.
     */
    public Object collectWith(SuspendContext collector) {
        return collect(collector::emit, new Continuation() {
            @Override
            public CoroutineContext2 getContext() {
                return Suspended.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof FailureResult) {
                    // The generic cast lets any Throwable, checked or not, be thrown without a
                    // throws clause.
                    MutableStateSource.<RuntimeException>rethrow(((FailureResult) result).exception);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private final class Slot implements Continuation {
        private final ValueMapper collector;
        private final Continuation caller;
        private Object last = NONE;

        Slot(ValueMapper collector, Continuation caller) {
            this.collector = collector;
            this.caller = caller;
        }

        @Override
        public CoroutineContext2 getContext() {
            return this.caller.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            // A failure from a suspended collector ends the collection and passes to the caller.
            if (result instanceof FailureResult) {
                this.caller.resumeWith(result);
                return;
            }
            run();
        }

        void run() {
            while (true) {
                Object current;
                synchronized (MutableStateSource.this) {
                    current = MutableStateSource.this.value;
                    // This value was already delivered, so the slot waits until setValue changes
                    // it.
                    if (this.last != NONE && Objects.equals(this.last, current)) {
                        MutableStateSource.this.waiting.add(this);
                        return;
                    }
                }
                // Updated before delivery so the next loop pass compares against it.
                this.last = current;
                Object outcome;
                try {
                    outcome = this.collector.apply(current, this);
                } catch (Throwable t) {
                    this.caller.resumeWith(new FailureResult(t));
                    return;
                }
                // A suspended collector resumes this slot through resumeWith, which runs the loop
                // again; otherwise the next value is delivered at once.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            }
        }
    }
}
