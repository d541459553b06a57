package unnamed;

/** The live host session of a stream connection: the host it runs on and the token that authorises host requests. */
public final class ConnectionSession {
    public final String host;
    public final String token;

    public ConnectionSession(String host, String token) {
        this.host = host;
        this.token = token;
    }
}
