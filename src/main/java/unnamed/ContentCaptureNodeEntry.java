/*
 * Keeps a captured semantics node for content capture.
 */
package unnamed;

/**
 * A semantics node (a) as content capture keeps it.
 */
public final class ContentCaptureNodeEntry {
    public final CapturedSemanticsNode semanticsNode;

    public ContentCaptureNodeEntry(CapturedSemanticsNode a) {
        this.semanticsNode = a;
    }
}
