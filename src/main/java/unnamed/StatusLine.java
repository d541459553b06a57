package unnamed;

/** An HTTP response status line: "HTTP/1.1 200 OK". */
public final class StatusLine {
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final int kind;

    public StatusLine(Protocol protocol, int code, String message, int kind) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    /**
     * Every protocol other than HTTP_1_0 prints as HTTP/1.1, and kind is left out of the text.
     */
    @Override
    public String toString() {
        return (protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1") + ' ' + code + ' ' + message;
    }
}
