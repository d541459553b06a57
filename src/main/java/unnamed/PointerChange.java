package unnamed;

/** One pointer's change within a pointer event: its position, pressed state now and before, and whether a detector consumed it. */
public final class PointerChange {
    public final float x;
    public final float y;
    public final boolean pressed;
    public final boolean previousPressed;
    public boolean consumed;

    public PointerChange(float x, float y, boolean pressed, boolean previousPressed) {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        this.previousPressed = previousPressed;
    }

    /**
     * True only when the pointer went from up to down. consumed is not checked.
     */
    public boolean changedToDown() {
        return pressed && !previousPressed;
    }

    public boolean changedToUp() {
        return !pressed && previousPressed;
    }

    /**
     * One-way: nothing here clears consumed.
     */
    public void consume() {
        consumed = true;
    }
}
