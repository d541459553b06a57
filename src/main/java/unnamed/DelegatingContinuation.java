/*
 * Wraps a BindingContext and forwards context lookup, resume, failure, completion and item-change
 * calls to it unchanged. Only subscribe adds behaviour: it registers a ContinuationCallback tied
 * to the owning SuspendLock, and once the delegate hands back a token it clears the lock's owner
 * entry through SuspendLock.OWNER.
 */
package unnamed;

public final class DelegatingContinuation implements Promise, ItemListener {
    public final SuspendLock owner;
    public final BindingContext delegate;

    public DelegatingContinuation(SuspendLock owner, BindingContext delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onItemChanged(ItemState item, int i) {
        this.delegate.onItemChanged(item, i);
    }

    @Override // unnamed.Promise
    public final CoroutineContext2 getContext() {
        return this.delegate.context;
    }

    @Override // unnamed.Promise
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override // unnamed.Promise
    public final boolean tryFail(Throwable th) {
        return this.delegate.tryFail(th);
    }

    @Override // unnamed.Promise
    public final void complete(Object obj) {
        this.delegate.complete(obj);
    }

    @Override
    public final ResumeToken subscribe(Object obj, Callback handler) {
        // The value must be Unit, or this cast throws.
        Unit unit = (Unit) obj;
        SuspendLock lock = this.owner;
        ContinuationCallback callback = new ContinuationCallback(lock, this, 1);
        ResumeToken token = this.delegate.subscribeWithCallback(unit, callback);
        // A null token leaves the owner entry as it was.
        if (token != null) {
            SuspendLock.OWNER.set(lock, null);
        }
        return token;
    }
}
