package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/** Pending scroll-into-view requests: the bounds to show (viewport coordinates) and the caller waiting for each. */
public final class ScrollIntoViewRequests {
    /**
     * bounds and waiters are parallel lists: add and drain change both together under this lock,
     * keeping indexes matched.
     */
    private final ArrayList<RectF> bounds = new ArrayList<>();
    private final ArrayList<Continuation> waiters = new ArrayList<>();

    public synchronized void add(RectF rect, Continuation waiter) {
        bounds.add(rect);
        waiters.add(waiter);
    }

    public synchronized boolean isEmpty() {
        return bounds.isEmpty();
    }

    /** The union of all pending bounds, or null when none is pending. */
    public synchronized RectF union() {
        if (bounds.isEmpty()) {
            return null;
        }
        // A copy of the first rect, so the union never changes a pending entry.
        RectF result = new RectF(bounds.get(0));
        for (int i = 1; i < bounds.size(); i++) {
            result.union(bounds.get(i));
        }
        return result;
    }

    /** Moves every pending bounds by dx, dy, as the content moves under a scroll. */
    public synchronized void offset(float dx, float dy) {
        for (RectF rect : bounds) {
            // Moves the stored rects themselves, which are the objects handed to add.
            rect.offset(dx, dy);
        }
    }

    private synchronized ArrayList<Continuation> drain() {
        ArrayList<Continuation> drained = new ArrayList<>(waiters);
        waiters.clear();
        bounds.clear();
        return drained;
    }

    /** Resumes every waiting caller: its content was brought into view. */
    public void resumeAll() {
        // Waiters are resumed after the lock is released; a resumed caller's new request stays
        // pending for the next pass.
        for (Continuation waiter : drain()) {
            waiter.resumeWith(Unit.INSTANCE);
        }
    }

    /** Fails every waiting caller with cause, or a plain cancellation when cause is null. */
    public void cancelAll(Throwable cause) {
        Throwable error = cause != null ? cause : new CancellationException("Scroll into view was cancelled");
        // Every waiter gets the same error instance.
        for (Continuation waiter : drain()) {
            waiter.resumeWith(new FailureResult(error));
        }
    }
}
