package unnamed;

/** Settings for an HttpClient: timeouts in milliseconds (0 = none), redirects and connection retries. */
public final class HttpClientBuilder {
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    /**
     * Has no initializer, so the whole-call timeout starts at 0, meaning none.
     */
    public int callTimeoutMillis;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public boolean retryOnConnectionFailure = true;
}
