/*
 * Wraps an input mode int; two values are equal exactly when their ints match, the hash is the int
 * itself, and any int other than 1 or 2 prints as Error.
 */
package unnamed;

/** An input mode: 1 is touch, 2 is keyboard (any non-touch input). */
public final class InputModeValue {
    public final int value;

    public InputModeValue(int a) {
        this.value = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InputModeValue && ((InputModeValue) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value == 1 ? "Touch" : this.value == 2 ? "Keyboard" : "Error";
    }
}
