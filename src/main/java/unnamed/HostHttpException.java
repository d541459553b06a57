package unnamed;

import java.io.IOException;

/** A host answered an HTTP request with an error status. */
public class HostHttpException extends IOException {
    public final int statusCode;

    public HostHttpException(int statusCode, String message) {
        // For status 404 the message starts "HTTP 404: ".
        super("HTTP " + statusCode + ": " + message);
        this.statusCode = statusCode;
    }
}
