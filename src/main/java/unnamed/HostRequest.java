package unnamed;

/**
 * An item handed to the host's callbacks: its content and the span of text it covers.
 */
public final class HostRequest {
    public final Object content;
    public final Span span;

    /**
     * Both fields are stored as given; null is not rejected.
     */
    public HostRequest(Object content, Span span) {
        this.content = content;
        this.span = span;
    }
}
