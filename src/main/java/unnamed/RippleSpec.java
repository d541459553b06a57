package unnamed;

/**
 * The alpha a ripple's state layer draws with while dragged, focused, hovered or pressed.
 */
public final class RippleSpec {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleSpec(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RippleSpec)) {
            return false;
        }
        RippleSpec that = (RippleSpec) other;
        // Exact float comparison; specs built from the same literals, such as DARK, compare equal.
        return this.draggedAlpha == that.draggedAlpha && this.focusedAlpha == that.focusedAlpha
                && this.hoveredAlpha == that.hoveredAlpha && this.pressedAlpha == that.pressedAlpha;
    }

    @Override
    public int hashCode() {
        // Combined with 31 in field order, so the same values in different fields hash
        // differently.
        int result = Float.floatToIntBits(this.draggedAlpha);
        result = result * 31 + Float.floatToIntBits(this.focusedAlpha);
        result = result * 31 + Float.floatToIntBits(this.hoveredAlpha);
        return result * 31 + Float.floatToIntBits(this.pressedAlpha);
    }

    @Override
    public String toString() {
        // The printed name is RippleAlpha, not the class name.
        return "RippleAlpha(draggedAlpha=" + this.draggedAlpha + ", focusedAlpha=" + this.focusedAlpha
                + ", hoveredAlpha=" + this.hoveredAlpha + ", pressedAlpha=" + this.pressedAlpha + ')';
    }
}
