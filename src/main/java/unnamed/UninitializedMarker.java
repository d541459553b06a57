package unnamed;

/**
 * Named singleton markers: the not-yet-initialized value of a lazy, the key of the continuation
 * interceptor in a coroutine context, and a plain identity key.
 */
public final class UninitializedMarker implements CoroutineContext {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker("UNINITIALIZED_VALUE");
    public static final UninitializedMarker interceptorKey = new UninitializedMarker("ContinuationInterceptor");
    public static final UninitializedMarker INSTANCE = new UninitializedMarker("INSTANCE");

    public final String name;

    private UninitializedMarker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
