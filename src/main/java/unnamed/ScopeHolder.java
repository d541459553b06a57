/*
 * Lazily builds a coroutine context from the parent context, a new TopLevelScope job under the
 * parent's job, and Suspended, then caches it in a volatile field. cancelScope, which runs when
 * the holder is forgotten or abandoned, cancels the cached context or, if none exists yet, stores
 * the CANCELLED marker. A later getCoroutineContext then builds a context whose job is already
 * cancelled. Both paths lock on the holder itself.
 */
package unnamed;

public final class ScopeHolder implements CoroutineScope2, ProviderContract {
   public final CoroutineContext2 parentContext;
   public final ScopeHolder lock;
   public volatile CoroutineContext2 cachedScope;
   /**
    * Marker meaning the scope was cancelled before any context was built.
    */
   public static final ContextKey CANCELLED = new ContextKey(0);

   public ScopeHolder(CoroutineContext2 parentContext) {
      this.parentContext = parentContext;
      this.lock = this;
   }

   @Override
   public final void onRemembered() {
   }

   public final void cancelScope() {
      synchronized(this.lock) {
         CoroutineContext2 current;
         current = this.cachedScope;
         if (current == null) {
            this.cachedScope = CANCELLED;
         } else {
            // A context already handed out is cancelled in place, so coroutines launched in it see
            // the cancellation.
            Checks.cancel(current, new CancellationCause(0));
         }
      }

   }

   @Override
   public final void onForgotten() {
      this.cancelScope();
   }

   @Override
   public final void onAbandoned() {
      this.cancelScope();
   }

   @Override
   public final CoroutineContext2 getCoroutineContext() {
      // Fast path without locking: the volatile read returns a built context directly; null or the
      // marker fall through to the lock.
      CoroutineContext2 cached = this.cachedScope;
      CoroutineContext2 context = cached;
      if (cached != null) {
         context = cached;
         if (cached != CANCELLED) {
            return cached;
         }
      }

      synchronized(this.lock) {
         context = this.cachedScope;
         // Rechecked under the lock, so two racing callers can't each build a job.
         if (context == null) {
            CoroutineContext2 parent = this.parentContext;
            Job2 parentJob = (Job2)parent.get(LaunchPolicy.JOB_KEY);
            context = parent.plus(new TopLevelScope(parentJob)).plus(Suspended.INSTANCE);
         } else if (context == CANCELLED) {
            // Cancelled before first use: hand out an already cancelled job.
            CoroutineContext2 parent = this.parentContext;
            Job2 parentJob = (Job2)parent.get(LaunchPolicy.JOB_KEY);
            Job2 job = new TopLevelScope(parentJob);
            job.cancel(new CancellationCause(0));
            context = parent.plus(job).plus(Suspended.INSTANCE);
         }

         // Caching replaces the marker, so later calls return this cancelled context, and a later
         // cancelScope cancels it again through Checks.
         this.cachedScope = context;
         return context;
      }
   }
}
