package unnamed;

/** An event of a RequestQueue, stamped with the queue generation it was created in. */
public final class RequestEvent {
    public final int generation;
    public final Object value;

    /**
     * The generation lets listeners tell events from before the queue last closed.
     */
    public RequestEvent(int generation, Object value) {
        this.generation = generation;
        this.value = value;
    }
}
