package unnamed;

/** The input mode manager of a compose view: the current input mode as a snapshot state. */
public final class rt1 {
    public final MutableValue a;

    public rt1(int inputMode) {
        // The mode is boxed in a pt1, and getInputMode reads back its a.
        this.a = CallbackRegistry.mutableStateOf(new pt1(inputMode));
    }

    public final int getInputMode() {
        return ((pt1) this.a.getValue()).a;
    }
}
