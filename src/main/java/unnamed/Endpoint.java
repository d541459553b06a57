package unnamed;

/** A host address and port. */
public final class Endpoint {
    public final String host;
    public final int port;

    /**
     * host may be a name or a literal address. isLocal resolves it.
     */
    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
