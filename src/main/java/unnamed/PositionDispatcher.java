package unnamed;

/** Dispatches onPositioned callbacks once the pending request runs. */
public abstract class PositionDispatcher {
    /**
     * Held as Object, so whoever reads it must cast it.
     */
    public Object pendingRequest;

    public abstract void dispatch();
}
