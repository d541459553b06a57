package unnamed;


/** A CyberBase launch request: the paired host's client and the live connection whose session token authorises it. */
public final class LaunchRequest {
    public final NvHttpClient client;
    public final ConnectionInfo connection;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public LaunchRequest(NvHttpClient client, ConnectionInfo connection) {
        this.client = client;
        this.connection = connection;
    }
}
