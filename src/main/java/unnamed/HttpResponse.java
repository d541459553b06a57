package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * An HTTP response: status code and message, and the body, which must be closed after use.
 */
public final class HttpResponse implements Closeable {
    public final int code;
    public final String message;
    public final boolean isSuccessful;
    public final HttpResponseBody body;

    public HttpResponse(int code, String message, HttpResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
        // Only 2xx counts as success; 1xx and 3xx responses are not successful.
        this.isSuccessful = code >= 200 && code < 300;
    }

    /** The whole body as text; an absent body reads as an empty string. */
    public final String readBody() throws IOException {
        HttpResponseBody body = this.body;
        return body == null ? "" : body.string();
    }

    @Override
    public final void close() {
        HttpResponseBody body = this.body;
        // A null body means none was expected, and closing it is treated as a caller error rather
        // than ignored.
        if (body == null) {
            throw new IllegalStateException("response is not eligible for a body and must not be closed");
        }
        body.close();
    }
}
