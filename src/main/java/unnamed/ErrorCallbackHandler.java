/*
 * Job completion handler that cancels a BindingContext using the cancellation cause taken from the
 * owning job. A reusable context first offers the cause to its dispatched continuation, which may
 * postpone it. If the cause is not postponed, the context is cancelled, and a non-reusable context
 * is also detached from its parent.
 */
package unnamed;

public final class ErrorCallbackHandler extends JobHandlerNode {

    public final BindingContext deferred;

    public ErrorCallbackHandler(BindingContext bindingContext) {
        this.deferred = bindingContext;
    }

    @Override
    public void invoke(Throwable th) {
        OwnerJob job = getJob();
        BindingContext bindingContext = this.deferred;
        Throwable cause = bindingContext.cancellationCause(job);
        boolean postponed;
        if (!bindingContext.isReusable()) {
            postponed = false;
        } else {
            ContinuationRef continuation = bindingContext.delegate;
            continuation.getClass();
            postponed = ((DispatchedCall) continuation).postponeCancellation(cause);
        }
        if (!postponed) {
            bindingContext.cancel(cause);
            if (bindingContext.isReusable()) {
                return;
            }
            bindingContext.detachChild();
        }
    }
}
