package unnamed;

import java.util.Objects;

/** The container of a button: its colour (with alpha) and the styling modifier drawn behind its content. */
public final class ButtonDefaults {
    private ButtonDefaults() {}

    /** A modifier element that draws a button container of the given colour and elevation (px). */
    public static final class ContainerElement implements ModifierElement {
        public final InsertTable interactionSource;
        public final long color;
        public final float elevationPx;

        public ContainerElement(InsertTable interactionSource, long color, float elevationPx) {
            this.interactionSource = interactionSource;
            this.color = color;
            this.elevationPx = elevationPx;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ContainerElement)) {
                return false;
            }
            ContainerElement element = (ContainerElement) other;
            // equals and hashCode use the same three fields; change them together.
            return element.color == this.color && element.elevationPx == this.elevationPx
                    && Objects.equals(element.interactionSource, this.interactionSource);
        }

        @Override
        public int hashCode() {
            // Equal elements give equal hashes because each field is hashed with the same rule
            // that equals compares.
            return (Long.hashCode(this.color) * 31 + Float.hashCode(this.elevationPx)) * 31
                    + Objects.hashCode(this.interactionSource);
        }
    }

    /** The colour with its alpha scaled by alpha (0 to 1); an alpha of 1 or more keeps it. */
    public static long resolveColor(long color, float alpha, Composer composer) {
        // An alpha of 1 or more returns the colour unchanged, without repacking it.
        if (alpha >= 1.0f) {
            return color;
        }
        // For example, a colour whose alpha is 0.8 scaled by 0.5 ends with an alpha of 0.4.
        return ColorValues.withAlpha(color, ColorValues.alphaOf(color) * alpha);
    }

    public static ScopeState applyContainer(ScopeState modifier, InsertTable interactionSource, long color, float elevationPx) {
        return modifier.then(new ContainerElement(interactionSource, color, elevationPx));
    }
}
