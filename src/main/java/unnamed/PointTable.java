package unnamed;

import java.util.Arrays;

/** A fixed table of precomputed points, looked up by index. */
public final class PointTable {
    private final ECPointValue[] points;

    public PointTable(ECPointValue[] points, int len) {
        // Copies the first len points. A len past the array's end pads with nulls; a negative len
        // throws.
        this.points = Arrays.copyOf(points, len);
    }

    public int getSize() {
        return points.length;
    }

    public ECPointValue lookup(int index) {
        return points[index];
    }
}
