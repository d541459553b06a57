package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

/** Asks a data store's actor to update the data with transform; ack gets the new data or the failure. */
public final class CollectorFinished implements StateEvent {
    public final UnaryOperator<Object> transform;
    /**
     * Created with the request, so the sender can wait on it before the actor completes it.
     */
    public final CompletableFuture<Object> ack = new CompletableFuture<>();

    public CollectorFinished(UnaryOperator<Object> transform) {
        this.transform = transform;
    }
}
