package unnamed;

/** Read state kept by a reader over a transport source. */
public final class TransportReadState {
    /**
     * The source this state reads from, fixed for the state's lifetime.
     */
    public final TransportSource source;

    public TransportReadState(TransportSource source) {
        this.source = source;
    }
}
