package unnamed;

/** An exchange codec: gives the connection it reads from and writes to. */
public interface KeyFactoryHolder {
    /**
     * The same connection serves both reading and writing.
     */
    StreamPair connection();
}
