package unnamed;

/**
 * The interaction that ends a press without a click (the gesture was cancelled).
 */
public final class Unwrapped implements ValueSource {
    public final LongValue press;

    public Unwrapped(LongValue press) {
        this.press = press;
    }
}
