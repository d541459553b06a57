package unnamed;

/** A request waiting for its result (frame awaiters) or to be sent to the host (privacy request). */
public final class PendingRequest {
    public final ResultSlot result;
    public final RequestKind kind;

    public PendingRequest(ResultSlot result) {
        this.result = result;
        // Without a kind this is a frame awaiter, waiting on the given slot.
        this.kind = null;
    }

    public PendingRequest(RequestKind kind) {
        // A privacy request gets a fresh slot for its result.
        this.result = new ResultSlot();
        this.kind = kind;
    }
}
