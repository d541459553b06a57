package unnamed;

/** A pointer input node: the handler (L) that runs its pointer input body. */
public final class j14 {
    public PointerInputEventHandler L;

    public j14(PointerInputEventHandler handler) {
        // A handler is required; a null one fails here, not later when pointer input arrives.
        if (handler == null) {
            throw new NullPointerException("pointerInputEventHandler");
        }
        this.L = handler;
    }
}
