package unnamed;

/**
 * A semantics node (a) as content capture keeps it.
 */
public final class ContentCaptureNodeEntry {
    public final CapturedSemanticsNode a;

    public ContentCaptureNodeEntry(CapturedSemanticsNode a) {
        this.a = a;
    }
}
