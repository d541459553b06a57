package unnamed;

/**
 * A mutable rectangle that bounds are mapped through, level by level, without allocating.
 */
public final class MutableBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public boolean isEmpty() {
        // Zero width or height counts as empty, as does a rectangle inverted by intersect.
        return this.left >= this.right || this.top >= this.bottom;
    }

    /**
     * A disjoint rectangle leaves these bounds inverted: 0..10 intersected with 20..30 gives left
     * 20 and right 10, which isEmpty reports.
     */
    public void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public void translate(float dx, float dy) {
        this.left += dx;
        this.top += dy;
        this.right += dx;
        this.bottom += dy;
    }
}
