package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable continuation: resumed once, by a value or by cancellation (of itself or of the
 * job in its context), then handed to its delegate unless the caller took the result directly.
 */
public final class BindingContext implements Promise, ItemListener {
    private static final int ACTIVE = 0;
    private static final int RESUMED = 1;
    private static final int CANCELLED = 2;

    public final int resumeMode;
    public final ContinuationRef delegate;
    public final CoroutineContext2 context;
    private int state;
    private Object result;
    private boolean suspended;
    private boolean dispatched;
    private Object cancelHandler;
    private int segmentIndex;
    private Callback onCancellation;
    private Handle parentHandle;

    public BindingContext(int resumeMode, ContinuationRef delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public CoroutineContext2 getContext() {
        return this.context;
    }

    /** Binds to the job of the context, so that cancelling that job cancels this continuation. */
    public void initCancellability() {
        ContextElement job = this.context.get(Job2.KEY);
        if (!(job instanceof JobBase) || !isActive()) {
            return;
        }
        Handle handle = ((JobBase) job).invokeOnCompletion(new ErrorCallbackHandler(this));
        synchronized (this) {
            if (this.state == ACTIVE) {
                this.parentHandle = handle;
                return;
            }
        }
        handle.dispose();
    }

    public synchronized boolean isActive() {
        return this.state == ACTIVE;
    }

    /** Only a reusable mode over a dispatched call keeps its binding across cancellations. */
    public boolean isReusable() {
        return this.resumeMode == 2 && this.delegate instanceof DispatchedCall;
    }

    public Throwable cancellationCause(OwnerJob job) {
        return job.getCancellationException();
    }

    public void detachChild() {
        Handle handle;
        synchronized (this) {
            handle = this.parentHandle;
            this.parentHandle = null;
        }
        if (handle != null) {
            handle.dispose();
        }
    }

    public void invokeOnCancel(Callback handler) {
        installHandler(handler, 0);
    }

    @Override
    public void onItemChanged(ItemState segment, int index) {
        installHandler(segment, index);
    }

    private void installHandler(Object handler, int index) {
        Throwable cause;
        synchronized (this) {
            if (this.cancelHandler != null) {
                throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register " + handler + ", already has " + this.cancelHandler);
            }
            if (this.state != CANCELLED) {
                if (this.state == ACTIVE) {
                    this.cancelHandler = handler;
                    this.segmentIndex = index;
                }
                return;
            }
            cause = ((FailureResult) this.result).exception;
        }
        callHandler(handler, index, cause);
    }

    private void callHandler(Object handler, int index, Throwable cause) {
        if (handler instanceof ItemState) {
            ((ItemState) handler).onCancellation(index, cause, this.context);
        } else {
            ((Callback) handler).invoke(cause);
        }
    }

    /** Cancels this continuation if it was not resumed yet; true when this call cancelled it. */
    public boolean cancel(Throwable cause) {
        if (cause == null) {
            cause = new CancellationException("Continuation " + this + " was cancelled normally");
        }
        Object handler;
        synchronized (this) {
            if (this.state != ACTIVE) {
                return false;
            }
            this.state = CANCELLED;
            this.result = new FailureResult(cause);
            handler = this.cancelHandler;
            this.cancelHandler = null;
        }
        if (handler != null) {
            callHandler(handler, this.segmentIndex, cause);
        }
        if (!isReusable()) {
            detachChild();
        }
        dispatch();
        return true;
    }

    @Override
    public boolean tryFail(Throwable cause) {
        return cancel(cause);
    }

    @Override
    public void resumeWith(Object value) {
        synchronized (this) {
            if (this.state == RESUMED) {
                throw new IllegalStateException("Already resumed, but proposed with update " + value);
            }
            if (this.state == CANCELLED) {
                return;
            }
            this.state = RESUMED;
            this.result = value;
            this.cancelHandler = null;
        }
        detachChild();
        dispatch();
    }

    /**
     * Takes value as the result unless already resumed or cancelled, without handing it on yet;
     * onCancellation runs if the job is cancelled before it is handed on. Null when not taken.
     */
    public ResumeToken subscribeWithCallback(Object value, Callback onCancellation) {
        synchronized (this) {
            if (this.state != ACTIVE) {
                return null;
            }
            this.state = RESUMED;
            this.result = value;
            this.cancelHandler = null;
            this.onCancellation = onCancellation;
        }
        detachChild();
        return ResumeToken.RESUME_TOKEN;
    }

    @Override
    public ResumeToken subscribe(Object value, Callback onCancellation) {
        return subscribeWithCallback(value, onCancellation);
    }

    @Override
    public void complete(Object token) {
        dispatch();
    }

    /** The result if already resumed (thrown if it failed), else COROUTINE_SUSPENDED. */
    public Object getResult() {
        synchronized (this) {
            if (this.state == ACTIVE) {
                this.suspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        Object value = cancelledResult();
        ResultKt.throwOnFailure(value);
        return value;
    }

    private void dispatch() {
        synchronized (this) {
            if (!this.suspended || this.dispatched || this.state == ACTIVE) {
                return;
            }
            this.dispatched = true;
        }
        this.delegate.resumeWith(cancelledResult());
    }

    /** A value taken while the job got cancelled in a cancellable mode gives way to the cancellation. */
    private Object cancelledResult() {
        Object value = this.result;
        ContextElement job = this.context.get(Job2.KEY);
        if (this.resumeMode == 1 || this.resumeMode == 2) {
            if (!(value instanceof FailureResult) && job instanceof JobBase && ((JobBase) job).isCancelled()) {
                Throwable cause = ((JobBase) job).getCancellationException();
                Callback handler = this.onCancellation;
                this.onCancellation = null;
                if (handler != null) {
                    handler.invoke(cause);
                }
                return new FailureResult(cause);
            }
        }
        return value;
    }
}
