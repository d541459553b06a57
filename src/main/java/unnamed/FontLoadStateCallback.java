package unnamed;

/** Sets the font-loaded state once the font load ends; a failure leaves the owner with a fixed false state. */
public final class FontLoadStateCallback extends LoadCallback {
    public final MutableValue state;
    public final HostActionDispatcher owner;

    public FontLoadStateCallback(MutableValue state, HostActionDispatcher owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        // Only success writes true to state.
        state.setValue(Boolean.TRUE);
    }

    @Override
    public void onFailed() {
        // Failure replaces the owner's payload with a fixed false value and leaves state
        // unchanged.
        owner.payload = new ImmutableValueState(Boolean.FALSE);
    }
}
