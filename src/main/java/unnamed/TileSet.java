/*
 * Tile variation list keyed by key, with two points built from (start, last) and (end, last);
 * identity rests on key alone.
 */
package unnamed;

public final class TileSet {
    public final int key;
    public final ResultPoint[] ranges;
    public final int[] indices;

    public TileSet(int first, int start, int end, int last, int[] variations) {
        this.key = first;
        this.indices = variations;
        this.ranges = new ResultPoint[] {new ResultPoint(start, (float) last), new ResultPoint(end, (float) last)};
    }

    public final boolean equals(Object other) {
        if (!(other instanceof TileSet)) {
            return false;
        }

        // indices and ranges are ignored here and in hashCode; a null other fails instanceof and
        // gives false.
        return this.key == ((TileSet) other).key;
    }

    public int hashCode() {
        return this.key;
    }
}
