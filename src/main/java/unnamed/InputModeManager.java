package unnamed;

/** The input mode manager of a compose view: the current input mode as a snapshot state. */
public final class InputModeManager {
    public final MutableValue a;

    public InputModeManager(int inputMode) {
        this.a = CallbackRegistry.mutableStateOf(new InputModeValue(inputMode));
    }

    public final int getInputMode() {
        return ((InputModeValue) this.a.getValue()).a;
    }
}
