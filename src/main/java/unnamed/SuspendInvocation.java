package unnamed;

/**
 * The collector of a transformed flow: each upstream value goes through the transform, which emits
 * to the downstream collector.
 */
public final class SuspendInvocation implements SuspendContext {

    public final SuspendContext downstream;
    public final SuspendArgs transform;

    public SuspendInvocation(SuspendContext downstream, SuspendArgs transform) {
        this.downstream = downstream;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The transform decides whether and how often this value reaches downstream; its result is
        // passed back unchanged.
        return transform.invoke(downstream, value, continuation);
    }
}
