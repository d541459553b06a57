package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Hands a Kotlin continuation to the cancellable continuations of this copy, and their results back. */
public final class ContinuationUtils {
    private ContinuationUtils() {}

    /** The intercepted form of continuation, seen as a continuation of this copy. */
    public static ContinuationRef intercepted(kotlin.coroutines.Continuation<?> continuation) {
        // Intercepted first, so resuming the wrapper resumes the dispatched Kotlin continuation.
        return new KotlinContinuation(IntrinsicsKt.intercepted(continuation));
    }

    /** A result of this copy as a suspend call returns it: this copy's suspension marker becomes Kotlin's. */
    public static Object toKotlinResult(Object result) {
        // Only the suspension marker is swapped; every other result passes through unchanged.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : result;
    }

    /** Resumes a Kotlin continuation with the results of this copy (a value or a FailureResult). */
    private static final class KotlinContinuation implements ContinuationRef {
        private final kotlin.coroutines.Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        KotlinContinuation(kotlin.coroutines.Continuation<?> delegate) {
            this.delegate = (kotlin.coroutines.Continuation<Object>) delegate;
        }

        /** The Kotlin context holds no elements of this copy, so the copy sees an empty one. */
        @Override
        public CoroutineContext2 getContext() {
            return Suspended.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            if (result instanceof FailureResult) {
                // Kotlin expects failures as a Result failure, so the exception is rewrapped;
                // passed as is, a FailureResult would arrive as an ordinary value.
                this.delegate.resumeWith(kotlin.ResultKt.createFailure(((FailureResult) result).exception));
            } else {
                // Successful values pass through unchanged.
                this.delegate.resumeWith(result);
            }
        }
    }
}
