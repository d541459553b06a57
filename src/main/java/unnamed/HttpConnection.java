package unnamed;


/** Base URL of the host's HTTP API for a request, and whether the host is likely online. */
public final class HttpConnection {
    public final String baseUrl;
    public final boolean likelyOnline;

    /**
     * Both values are stored as given, without checks.
     */
    public HttpConnection(String baseUrl, boolean likelyOnline) {
        this.baseUrl = baseUrl;
        this.likelyOnline = likelyOnline;
    }
}
