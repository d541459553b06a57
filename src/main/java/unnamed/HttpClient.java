package unnamed;

/** An HTTP client's fixed settings, shared by the HttpCalls made with it. */
public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int callTimeoutMillis;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final boolean retryOnConnectionFailure;

    /**
     * Every setting is copied from the builder here, so later changes to that builder do not reach
     * this client or its calls.
     */
    public HttpClient(HttpClientBuilder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.followRedirects = builder.followRedirects;
        this.followSslRedirects = builder.followSslRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
    }
}
