package unnamed;

/**
 * A datatransport backend: named, and takes the batches of events to send.
 */
public interface TransportBackend {
    String name();

    void send(Object events);
}
