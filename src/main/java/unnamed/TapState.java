package unnamed;

/** A tap target: the action a released press runs while the target is still active. */
public final class TapState {
    public boolean active = true;
    public final Runnable releaseAction;

    public TapState(Runnable releaseAction) {
        // Null is rejected here, so releaseAction is never null.
        if (releaseAction == null) {
            throw new NullPointerException("releaseAction");
        }
        this.releaseAction = releaseAction;
    }
}
