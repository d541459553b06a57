package unnamed;

/**
 * Helpers on raw results, which are either a value or a FailureResult.
 */
public final class ResultKt {
    private ResultKt() {}

    /**
     * Rethrows the exception of a failed result as it is, checked or not.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            // The type argument lets checked exceptions pass without a throws clause.
            ResultKt.<RuntimeException>rethrow(((FailureResult) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        // The cast is unchecked and erased, so any Throwable leaves exactly as it is.
        throw (T) exception;
    }
}
