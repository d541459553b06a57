package unnamed;

/** A connection's two directions: what is read from it and what is written to it. */
public interface StreamPair {
    /**
     * The sink is written toward the peer, and the source is read from it.
     */
    DataSink sink();

    DataSource source();
}
