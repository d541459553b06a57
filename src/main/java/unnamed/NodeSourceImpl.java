package unnamed;

/** A node source holding its current anchor value. */
public class NodeSourceImpl implements NodeSource {
    /**
     * Starts as null, and this class never sets it itself.
     */
    public Object anchorValue;
}
