package unnamed;

/** One command of vector path data: its type letter and parameters. */
public final class PathDataNode {
    public char type;
    public final float[] params;

    public PathDataNode(char type, float[] params) {
        this.type = type;
        // The array is kept as given, not copied.
        this.params = params;
    }

    public PathDataNode(PathDataNode other) {
        this.type = other.type;
        // The copy gets its own params array, so editing it leaves the source unchanged.
        this.params = other.params.clone();
    }
}
