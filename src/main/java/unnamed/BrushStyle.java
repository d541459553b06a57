/*
 * Immutable value pairing a shader brush with an alpha. Equality and hashing use both fields, and
 * interpolation is delegated to DpUtils. resolveDefault swaps in a supplied brush only when this
 * value equals the unspecified constant.
 */
package unnamed;

public final class BrushStyle implements Brush {
    public final ShaderBrush brush;
    public final float alpha;

    public BrushStyle(ShaderBrush shaderBrush, float alpha) {
        this.brush = shaderBrush;
        this.alpha = alpha;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    /**
     * Returns a shared constant id whatever the brush or alpha.
     */
    @Override
    public final long getColorId() {
        int space;
        space = ColorConstants.SPACE;
        return ColorConstants.ID;
    }

    @Override
    public final Brush interpolateWith(Brush brush) {
        return DpUtils.lerp(this, brush);
    }

    @Override
    public final Brush resolveDefault(ValueSupplier2 supplier) {
        // Any value other than the unspecified marker is returned unchanged; only the marker asks
        // the supplier.
        if (!equals(BrushConstants.UNSPECIFIED)) {
            return this;
        }
        return (Brush) supplier.getValue();
    }

    @Override
    public final ComposeRuntime getBrush() {
        return this.brush;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) o;
        if (!Comparisons.
                areEqual(this.brush, brushStyle.brush)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which == does
        // not.
        if (Float.compare(this.alpha, brushStyle.alpha) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int brushHash;
        brushHash = this.brush.hashCode();
        // Computes the brush hash times 31 plus the alpha's raw bits, which stays consistent with
        // equals using Float.compare.
        return Float.
                floatToIntBits(this.alpha) +
                (brushHash * 31);
    }

    @Override
    public final String toString() {
        StringBuilder append;
        append = new StringBuilder("BrushStyle(value=").append(this.brush).append(", alpha=");
        return BitUtils.

                appendWithSuffix(append, this.alpha, ')');
    }
}
