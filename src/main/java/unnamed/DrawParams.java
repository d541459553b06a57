/*
 * Mutable bundle of density, layout direction, canvas and packed size for drawing, with value
 * equality over all four fields so that two bundles holding the same values compare and hash
 * alike.
 */
package unnamed;

public final class DrawParams {
    public long size;
    public DrawCanvas canvas;
    public Density density;
    public LayoutDirection layoutDirection;

    public DrawCanvas getCanvas() {
        return this.canvas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DrawParams) {
                DrawParams other = (DrawParams) obj;
                // The size is a packed long compared through PackedSize, layout direction is
                // compared by reference, and density and canvas go through Comparisons.
                return Comparisons.areEqual(this.density, other.density) && this.layoutDirection == other.layoutDirection && Comparisons.areEqual(this.canvas, other.canvas) && PackedSize.equalsPacked(this.size, other.size);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // hashCode dereferences density, layout direction and canvas, so it throws
        // NullPointerException while any of them is null.
        int thizDensity = this.density.hashCode();
        int thizLayoutDirection = this.layoutDirection.hashCode();
        int thizCanvas = this.canvas.hashCode();
        long thizSize = this.size;
        // Folds the 64-bit size into an int by XORing its high and low halves, the same fold that
        // Long.hashCode uses.
        int thizPackedSize = (int)(thizSize ^ thizSize >>> 32);
        return ((thizDensity * 31 + thizLayoutDirection) * 31 + thizCanvas) * 31 + thizPackedSize;
    }

    @Override
    public String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + PackedSize.packedToString(this.size) + ")";
    }
}
