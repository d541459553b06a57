/*
 * Turns scroll deltas into calls of onDelta and runs scroll blocks one priority at a time. scroll
 * records the block's priority under the instance lock, sets scrolling to 1 and runs the block
 * with scrollScope; finish clears the priority and scrolling once the last running block ends. A
 * block that suspends is finished later through a wrapping continuation, so isScrollInProgress
 * stays true until it actually resumes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A scrollable state over a delta function: f hands each delta to it, e runs a scroll block with a
 * ScrollScope whose scrollBy does the same, one block at a time by priority.
 */
public final class DefaultScrollableState implements ScrollableState {
    /** The receiver of a scroll block. */
    public interface ScrollScope {
        /** Scrolls by pixels and returns how many were consumed. */
        float scrollBy(float pixels);
    }

    public final UnaryFunction onDelta;
    public final ScrollScope scrollScope;
    /** 1 while a scroll block runs, else 0. */
    public final ParcelableMutableIntState scrolling = new ParcelableMutableIntState(0);
    private InputMode runningPriority;
    private int activeBlocks;

    public DefaultScrollableState(UnaryFunction onDelta) {
        this.onDelta = onDelta;
        // A NaN delta counts as nothing consumed and never reaches onDelta.
        this.scrollScope = pixels -> Float.isNaN(pixels) ? 0.0f : dispatchRawDelta(pixels);
    }

    @Override
    public Object scroll(InputMode priority, ScrollBlock block, Continuation continuation) {
        synchronized (this) {
            InputMode running = this.runningPriority;
            // A block only takes over from one of the same or a lower priority.
            if (running != null && running.ordinal() > priority.ordinal()) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            this.runningPriority = priority;
            // Counts blocks that have started but not finished, so a block that took over does not
            // clear the state when the one it replaced ends.
            this.activeBlocks++;
        }
        this.scrolling.setIntValue(1);
        // Wraps the caller's continuation so that a block which suspends still runs finish when it
        // resumes, before the caller sees the result.
        Continuation finishing = new Continuation() {
            @Override
            public CoroutineContext2 getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                finish();
                continuation.resumeWith(result);
            }
        };
        Object result;
        try {
            result = block.runScroll(this.scrollScope, finishing);
        } catch (RuntimeException | Error e) {
            finish();
            throw e;
        }
        // A block that completed without suspending is finished here; a suspended one is finished
        // by the wrapper, so each block calls finish once.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            finish();
        }
        return result;
    }

    private void finish() {
        synchronized (this) {
            // Only the last running block resets the priority and the scrolling flag.
            if (--this.activeBlocks == 0) {
                this.runningPriority = null;
                this.scrolling.setIntValue(0);
            }
        }
    }

    @Override
    public float dispatchRawDelta(float delta) {
        return ((Number) this.onDelta.invoke(delta)).floatValue();
    }

    @Override
    public boolean isScrollInProgress() {
        return this.scrolling.getIntValue() != 0;
    }
}
