package unnamed;

/**
 * The unspecified text paint style: no color and no brush.
 */
public final class BrushConstants {
    private BrushConstants() {}

    public static final Brush UNSPECIFIED = new Brush() {
        @Override
        public float getAlpha() {
            // NaN marks the absence of an alpha, since this style paints nothing.
            return Float.NaN;
        }

        @Override
        public long getColorId() {
            return ColorConstants.ID;
        }

        @Override
        public Brush interpolateWith(Brush other) {
            return DpUtils.lerp(this, other);
        }

        @Override
        public Brush resolveDefault(ValueSupplier2 supplier) {
            // Being unspecified, this style always yields to the one the supplier gives.
            return (Brush) supplier.getValue();
        }

        @Override
        public ComposeRuntime getBrush() {
            // Null because there is neither a brush nor a colour to paint with.
            return null;
        }

        @Override
        public String toString() {
            return "Unspecified";
        }
    };
}
