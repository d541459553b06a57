/*
 * Wraps a kotlinx.coroutines Deferred in a Source whose await suspends until the value is ready
 * and forwards the result or failure.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

/** Holds a deferred result (a) that callers wait for. */
public final class DeferredHolder {
    public final Source source;

    public DeferredHolder(Deferred<?> deferred) {
        this.source = new Source(deferred);
    }

    public static final class Source {
        public final Deferred<?> deferred;

        public Source(Deferred<?> deferred) {
            // A null deferred fails at construction with an exception naming the argument, rather
            // than later at await.
            if (deferred == null) {
                throw new NullPointerException("deferred");
            }
            this.deferred = deferred;
        }

        /** Suspends until the deferred value is ready and returns it (or rethrows its failure). */
        public Object await(kotlin.coroutines.Continuation<Object> continuation) {
            return deferred.await(continuation);
        }
    }
}
