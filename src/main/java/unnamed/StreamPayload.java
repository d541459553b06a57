package unnamed;

/** What the float-ball session actions work on: the stream's Game and the confirmation dialog now open. */
public final class StreamPayload {
    public Object game;
    /**
     * Null while no confirmation dialog is open; the dialog listeners reset it.
     */
    public Object dialog;

    public StreamPayload(Object game) {
        this.game = game;
    }
}
