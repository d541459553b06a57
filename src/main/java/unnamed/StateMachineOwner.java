package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

/**
 * The state of a file-backed data store's actor: the current state that collectors watch
 * (NamedPayload.NONE before the first read, the data, a ReadFailure, or a final FailureResult), the
 * queue of messages for the actor, and the reader and writer of the stored data.
 */
public final class StateMachineOwner {
    /**
     * Starts at NONE, so the first update reads the data before transforming it.
     */
    public final MutableStateSource state = new MutableStateSource(NamedPayload.NONE);
    public final LinkedBlockingQueue<StateEvent> events = new LinkedBlockingQueue<>();
    public final Callable<Object> reader;
    public final Consumer<Object> writer;

    public StateMachineOwner(Callable<Object> reader, Consumer<Object> writer) {
        this.reader = reader;
        this.writer = writer;
    }

    /** Reads the data again; a failed read becomes a ReadFailure state that collectors see. */
    public void readNext() {
        try {
            this.state.setValue(this.reader.call());
        } catch (Throwable t) {
            this.state.setValue(new ReadFailure(t));
        }
    }

    /**
     * Runs an update: the transform gets the current data (read first if there is none yet); a
     * changed result is written and becomes the state. The ack gets the new data or the failure.
     */
    public static void handleFinished(StateMachineOwner owner, CollectorFinished update) {
        try {
            Object current = owner.state.getValue();
            // A final failure rejects every later update.
            if (current instanceof FailureResult) {
                throw ((FailureResult) current).exception;
            }
            // The read is retried after a failed one, or done for the first time.
            if (current instanceof ReadFailure || current == NamedPayload.NONE) {
                owner.readNext();
                current = owner.state.getValue();
                if (current instanceof ReadFailure) {
                    throw ((ReadFailure) current).cause;
                }
            }
            Object updated = update.transform.apply(current);
            // Unchanged data skips the write and leaves the state as it was.
            if (!Objects.equals(current, updated)) {
                // Written before the state is set, so a failed write leaves the state unchanged
                // and collectors never see unstored data.
                owner.writer.accept(updated);
                owner.state.setValue(updated);
            }
            // The ack gets the result even when nothing was written.
            update.ack.complete(updated);
        } catch (Throwable t) {
            // Failures of the transform, the read or the write all go to the ack, never to the
            // caller.
            update.ack.completeExceptionally(t);
        }
    }
}
