/*
 * Builds layout modifiers for padding and size, each as an element appended to a chain with then.
 * PaddingElement holds four insets and rejects negative ones when constructed. SizeElement holds a
 * fixed width or a fill fraction and uses NaN for the one not in use. padding appends to the
 * caller's chain, while fillMaxWidth and width start from ModifierRoot.INSTANCE.
 */
package androidx.compose.foundation.layout;

import unnamed.ModifierElement;
import unnamed.ModifierRoot;
import unnamed.ScopeState;

/** Foundation layout modifiers: padding and sizes. */
public final class PaddingSizeModifiers {
    private PaddingSizeModifiers() {}

    /** A modifier element that insets the layout's content by the given dp on each side. */
    public static final class PaddingElement implements ModifierElement {
        public final float start;
        public final float top;
        public final float end;
        public final float bottom;

        public PaddingElement(float start, float top, float end, float bottom) {
            // One negative side rejects the whole element, so padding(-1, 0) throws before a chain
            // is built. NaN passes, since every comparison with NaN is false.
            if (start < 0.0f || top < 0.0f || end < 0.0f || bottom < 0.0f) {
                throw new IllegalArgumentException("Padding must be non-negative");
            }
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof PaddingElement)) {
                return false;
            }
            PaddingElement padding = (PaddingElement) other;
            // All four sides must be equal under float ==.
            return padding.start == this.start && padding.top == this.top && padding.end == this.end && padding.bottom == this.bottom;
        }

        @Override
        public int hashCode() {
            return ((Float.hashCode(this.start) * 31 + Float.hashCode(this.top)) * 31 + Float.hashCode(this.end)) * 31 + Float.hashCode(this.bottom);
        }
    }

    /**
     * A modifier element that sizes the layout: a fixed width in dp (NaN: not fixed), or a fraction
     * of the incoming maximum width to fill (NaN: none).
     */
    public static final class SizeElement implements ModifierElement {
        public final float widthDp;
        public final float fillFraction;

        public SizeElement(float widthDp, float fillFraction) {
            this.widthDp = widthDp;
            this.fillFraction = fillFraction;
        }

        @Override
        public boolean equals(Object other) {
            // Float.compare treats NaN as equal to NaN. This lets two width-only elements
            // (fillFraction NaN) or two fill elements (widthDp NaN) compare equal, which == would
            // never allow.
            return other instanceof SizeElement && Float.compare(((SizeElement) other).widthDp, this.widthDp) == 0
                    && Float.compare(((SizeElement) other).fillFraction, this.fillFraction) == 0;
        }

        @Override
        public int hashCode() {
            // Mixes both fields by 31 times the width's hash plus the fraction's hash.
            return Float.hashCode(this.widthDp) * 31 + Float.hashCode(this.fillFraction);
        }
    }

    /** Modifier.padding(horizontal, vertical), in dp. */
    public static ScopeState padding(ScopeState modifier, float horizontal, float vertical) {
        // horizontal becomes start and end, and vertical becomes top and bottom, so padding(16, 8)
        // stores 16, 8, 16, 8.
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /**
     * Modifier.fillMaxWidth(fraction) on the empty modifier; bit 1 of defaults leaves fraction at
     * its default, the whole width.
     */
    public static ScopeState fillMaxWidth(int defaults, float fraction) {
        // Bit 1 overrides the passed fraction with 1, so fillMaxWidth(1, 0.3f) fills the whole
        // width.
        if ((defaults & 1) != 0) {
            fraction = 1.0f;
        }
        // Checked after the default is applied. 0 and 1 themselves pass, while 1.5 or -0.1 throw.
        if (fraction < 0.0f || fraction > 1.0f) {
            throw new IllegalArgumentException("fraction must be between 0 and 1: " + fraction);
        }
        // widthDp NaN marks the width as not fixed, so only the fraction applies.
        return ModifierRoot.INSTANCE.then(new SizeElement(Float.NaN, fraction));
    }

    /** Modifier.width(width) on the empty modifier, in dp. */
    public static ScopeState width(float width) {
        // The width is stored as given, and fillFraction NaN means no fill applies.
        return ModifierRoot.INSTANCE.then(new SizeElement(width, Float.NaN));
    }
}
