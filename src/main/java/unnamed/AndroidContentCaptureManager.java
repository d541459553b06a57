/*
 * Keeps a compose view's translation display mode and the latest content-capture entry for each
 * semantics node id; setNode writes the map that getCurrentSemanticsNodes hands out.
 */
package unnamed;

/**
 * Content capture and translation state of a compose view: translateStatus is whether it shows original or
 * translated text; the current semantics nodes are kept by id.
 */
public final class AndroidContentCaptureManager {
    public TranslateStatus translateStatus = TranslateStatus.SHOW_ORIGINAL;
    private final MutableIntObjectMap currentNodes = new MutableIntObjectMap();

    /** Records the node under its id, replacing the node seen before under it. */
    public final void setNode(ContentCaptureNodeEntry node) {
        this.currentNodes.put(node.semanticsNode.id, node);
    }

    /** The current semantics nodes, by id. */
    public final MutableIntObjectMap getCurrentSemanticsNodes() {
        // Returns the live map, not a copy, so callers see later setNode entries and their own
        // changes reach it.
        return this.currentNodes;
    }
}
