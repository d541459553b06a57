package unnamed;

/** An input mode: 1 is touch, 2 is keyboard (any non-touch input). */
public final class InputModeValue {
    public final int a;

    public InputModeValue(int a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InputModeValue && ((InputModeValue) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return this.a;
    }

    @Override
    public String toString() {
        return this.a == 1 ? "Touch" : this.a == 2 ? "Keyboard" : "Error";
    }
}
