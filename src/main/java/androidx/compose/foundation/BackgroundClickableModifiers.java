/*
 * Builds modifier chains for a background fill and for tap handling. Each static function wraps
 * its arguments in an element and appends it to the incoming chain with then. ClickableElement
 * keeps its arguments and runs onClick only while enabled. BackgroundElement compares by colour
 * and shape, so two fills of the same colour in equal shapes are equal.
 */
package androidx.compose.foundation;

import unnamed.ModifierElement;
import unnamed.ScopeState;
import unnamed.Shape;
import unnamed.ValueSupplier2;

/** Foundation modifiers: background, clickable. */
public final class BackgroundClickableModifiers {
    private BackgroundClickableModifiers() {}

    /** A modifier element that makes a component clickable: onClick runs on a tap while enabled. */
    public static final class ClickableElement implements ModifierElement {
        /**
         * Stored as passed; performClick reads only enabled and onClick.
         */
        public final Shape shape;
        public final Object interactionSource;
        public final boolean enabled;
        public final String label;
        public final ValueSupplier2 onClick;

        public ClickableElement(Shape shape, Object interactionSource, boolean enabled, String label, ValueSupplier2 onClick) {
            this.shape = shape;
            this.interactionSource = interactionSource;
            this.enabled = enabled;
            this.label = label;
            this.onClick = onClick;
        }

        /** Runs the click action; a disabled element ignores the click. */
        public boolean performClick() {
            if (!this.enabled) {
                return false;
            }
            // The value getValue returns is discarded; only the call matters, and the method then
            // answers true.
            this.onClick.getValue();
            return true;
        }
    }

    /** A modifier element that fills the layout's bounds, in shape, with color (a packed colour). */
    public static final class BackgroundElement implements ModifierElement {
        public final long color;
        public final Shape shape;

        public BackgroundElement(long color, Shape shape) {
            this.color = color;
            this.shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            // Both fields must match: the colour by its exact packed bits, the shape by its own
            // equals.
            return other instanceof BackgroundElement && ((BackgroundElement) other).color == this.color
                    && ((BackgroundElement) other).shape.equals(this.shape);
        }

        @Override
        public int hashCode() {
            // Computed as 31 times the colour's hash plus the shape's hash, so elements that
            // equals treats as equal also hash alike.
            return Long.hashCode(this.color) * 31 + this.shape.hashCode();
        }
    }

    /** Modifier.background: the layout drawn over a fill of color in shape. */
    public static ScopeState background(ScopeState modifier, long color, Shape shape) {
        return modifier.then(new BackgroundElement(color, shape));
    }

    /**
     * Modifier.clickable: the bits of defaults mark the arguments left at their defaults (8: no
     * click label).
     */
    public static ScopeState clickable(ScopeState modifier, Shape shape, Object interactionSource, boolean enabled, String label,
            ValueSupplier2 onClick, int defaults) {
        // Bit 8 set means the caller left the label out, so whatever was passed in its place is
        // replaced by null. Other bits of defaults are not read here.
        if ((defaults & 8) != 0) {
            label = null;
        }
        // Checked after the label default is applied. A null onClick throws before any element is
        // made, so the chain passed in is never extended.
        if (onClick == null) {
            throw new NullPointerException("onClick");
        }
        return modifier.then(new ClickableElement(shape, interactionSource, enabled, label, onClick));
    }
}
