package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

/**
 * A job: new or active, then cancelled or completed. Cancelling a job cancels its children; a
 * child's failure cancels its parent when the parent handles it.
 */
public class JobBase implements OwnerJob {
    /**
     * Order matters: state <= ACTIVE means unfinished and >= CANCELLED means finished.
     */
    private static final int NEW = 0;
    private static final int ACTIVE = 1;
    private static final int CANCELLED = 2;
    private static final int COMPLETED = 3;

    private int state;
    private Throwable cause;
    private Object result;
    private ParentHandle parentHandle;
    private final List<ParentLink> children = new ArrayList<>();
    private final List<JobHandlerNode> handlers = new ArrayList<>();

    public JobBase(boolean active) {
        this.state = active ? ACTIVE : NEW;
    }

    @Override
    public final CoroutineContext getKey() {
        return Job2.KEY;
    }

    public final void attachParent(Job2 parent) {
        if (parent == null) {
            this.parentHandle = null;
            return;
        }
        // Starting the parent first turns a NEW parent ACTIVE so it can accept this child.
        parent.start();
        if (!(parent instanceof JobBase)) {
            throw new IllegalArgumentException("Unsupported parent job: " + parent);
        }
        JobBase parentJob = (JobBase) parent;
        ParentLink link = new ParentLink(parentJob, this);
        this.parentHandle = link;
        boolean attached;
        synchronized (parentJob) {
            // Only an unfinished parent takes children; checking and adding happen under its lock.
            attached = parentJob.state <= ACTIVE;
            if (attached) {
                parentJob.children.add(link);
            }
        }
        // A finished parent cancels this child at once; its getCancellationException cannot throw
        // here.
        if (!attached) {
            cancel(parentJob.getCancellationException());
        }
    }

    public final ParentHandle parentHandle() {
        return this.parentHandle;
    }

    public boolean handlesException() {
        return true;
    }

    public boolean completesOnCancel() {
        return false;
    }

    /**
     * Called by a child that failed; true when this job takes the failure.
     */
    public boolean handleException(Throwable failure) {
        // A child's cancellation is not a failure and never cancels this job.
        if (failure instanceof CancellationException) {
            return true;
        }
        // A real failure cancels this job first; the result only says whether the failure was
        // taken.
        cancelWith(failure);
        return handlesException();
    }

    public void onStart() {
    }

    @Override
    public final synchronized boolean isActive() {
        return this.state == ACTIVE;
    }

    public final synchronized boolean isCancelled() {
        return this.state == CANCELLED;
    }

    public final synchronized boolean isCompleted() {
        return this.state >= CANCELLED;
    }

    @Override
    public final boolean start() {
        synchronized (this) {
            if (this.state != NEW) {
                return false;
            }
            this.state = ACTIVE;
        }
        // onStart runs outside the lock, once, only from the call that moved NEW to ACTIVE.
        onStart();
        return true;
    }

    @Override
    public final void cancel(CancellationException cancellation) {
        // A null cause becomes a generic cancellation; cancelling a finished job does nothing.
        cancelWith(cancellation != null ? cancellation : new CancellationException("Job was cancelled"));
    }

    @Override
    public final void join() {
        // Blocks the calling thread; on a finished job the handler runs at once and await returns
        // immediately.
        CountDownLatch done = new CountDownLatch(1);
        invokeOnCompletion(new JobHandlerNode() {
            @Override
            public void invoke(Throwable cause) {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set and reports the interrupt as a cancellation.
            Thread.currentThread().interrupt();
            throw (CancellationException) new CancellationException("Interrupted while joining " + this).initCause(e);
        }
    }

    @Override
    public final synchronized CancellationException getCancellationException() {
        // A CancellationException cause is returned as is; any other cause, or none, is wrapped.
        if (this.state < CANCELLED) {
            throw new IllegalStateException("Job is still active: " + this);
        }
        if (this.cause instanceof CancellationException) {
            return (CancellationException) this.cause;
        }
        CancellationException cancellation = new CancellationException(this.cause != null ? "Job failed" : "Job has completed normally");
        cancellation.initCause(this.cause);
        return cancellation;
    }

    /**
     * Completes this job with result; a FailureResult completes it as failed and reports the
     * failure to the parent.
     */
    public final boolean complete(Object outcome) {
        Throwable failure = ResultUtils.exceptionOrNull(outcome);
        synchronized (this) {
            // Only the first complete or cancel wins; later calls return false and change nothing.
            if (this.state >= CANCELLED) {
                return false;
            }
            // A failed outcome ends the job CANCELLED with that failure as its cause.
            this.state = failure != null ? CANCELLED : COMPLETED;
            this.cause = failure;
            this.result = outcome;
        }
        // Children are cancelled and the parent told before handlers run; plain cancellations are
        // not passed up.
        if (failure != null) {
            cancelChildren(failure instanceof CancellationException ? (CancellationException) failure : getCancellationException());
            ParentHandle parent = this.parentHandle;
            if (parent != null && !(failure instanceof CancellationException)) {
                parent.handleCause(failure);
            }
        }
        finish(failure);
        return true;
    }

    public final synchronized Object getResult() {
        return this.result;
    }

    public final Handle invokeOnCompletion(JobHandlerNode handler) {
        handler.job = this;
        Throwable failure;
        synchronized (this) {
            // An unfinished job keeps the handler; a finished one runs it now, outside the lock,
            // with the stored cause.
            if (this.state < CANCELLED) {
                this.handlers.add(handler);
                return handler;
            }
            failure = this.cause;
        }
        handler.invoke(failure);
        return handler;
    }

    public final synchronized void removeHandler(JobHandlerNode handler) {
        this.handlers.remove(handler);
    }

    public final synchronized void removeChild(ParentLink link) {
        this.children.remove(link);
    }

    private void cancelWith(Throwable failure) {
        synchronized (this) {
            if (this.state >= CANCELLED) {
                return;
            }
            this.state = CANCELLED;
            this.cause = failure;
        }
        // The state is already CANCELLED, so this cannot throw.
        CancellationException cancellation = getCancellationException();
        cancelChildren(cancellation);
        ParentHandle parent = this.parentHandle;
        if (parent != null && !(failure instanceof CancellationException)) {
            parent.handleCause(failure);
        }
        finish(failure);
    }

    private void cancelChildren(CancellationException cancellation) {
        List<ParentLink> snapshot;
        synchronized (this) {
            // Copy under the lock and cancel outside it, so a child removing itself does not
            // disturb the loop.
            snapshot = new ArrayList<>(this.children);
        }
        for (ParentLink link : snapshot) {
            link.child.cancel(cancellation);
        }
    }

    private void finish(Throwable failure) {
        List<JobHandlerNode> snapshot;
        synchronized (this) {
            // Clearing while copying means no handler is invoked twice.
            snapshot = new ArrayList<>(this.handlers);
            this.handlers.clear();
        }
        ParentHandle parent = this.parentHandle;
        if (parent != null) {
            parent.dispose();
        }
        for (JobHandlerNode handler : snapshot) {
            handler.invoke(failure);
        }
    }

    @Override
    public String toString() {
        String[] names = {"New", "Active", "Cancelled", "Completed"};
        synchronized (this) {
            return getClass().getSimpleName() + "{" + names[this.state] + "}@" + Integer.toHexString(System.identityHashCode(this));
        }
    }
}
