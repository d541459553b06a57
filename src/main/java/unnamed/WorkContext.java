package unnamed;

import java.util.Map;

/** Where settings requests are made: the request timeout and headers sent with them. */
public final class WorkContext {
    public final int timeoutMs;
    public final Map<String, String> headers;

    /**
     * Stored as given; headers is kept by reference, not copied.
     */
    public WorkContext(int timeoutMs, Map<String, String> headers) {
        this.timeoutMs = timeoutMs;
        this.headers = headers;
    }
}
