package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An immutable HTTP request taken from a RequestBuilder. */
public final class HttpRequest {
    public final ParsedUrl url;
    public final String method;
    public final Map<String, String> headers;

    public HttpRequest(RequestBuilder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        // Copies the headers in insertion order, so later edits to the builder do not change this
        // request.
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
    }
}
