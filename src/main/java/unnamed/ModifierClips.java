package unnamed;

/** The clip modifier. */
public final class ModifierClips {
    private ModifierClips() {}

    /** The modifier with its content clipped to shape. */
    public static ScopeState clip(ScopeState modifier, Shape shape) {
        return modifier.then(new ClipElement(shape));
    }

    /** A modifier element that clips the layout's content to its shape. */
    public static final class ClipElement implements ModifierElement {
        public final Shape shape;

        public ClipElement(Shape shape) {
            this.shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            // Clip elements compare by shape alone; hashCode uses only the shape too, so the two
            // stay consistent.
            return other instanceof ClipElement && ((ClipElement) other).shape.equals(this.shape);
        }

        @Override
        public int hashCode() {
            return this.shape.hashCode();
        }
    }
}
