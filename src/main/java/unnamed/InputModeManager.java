/*
 * Wraps an int input mode in an InputModeValue held by a mutable state, and reads it back by
 * unwrapping that value's int.
 */
package unnamed;

/** The input mode manager of a compose view: the current input mode as a snapshot state. */
public final class InputModeManager {
    public final MutableValue inputModeState;

    public InputModeManager(int inputMode) {
        this.inputModeState = CallbackRegistry.mutableStateOf(new InputModeValue(inputMode));
    }

    public final int getInputMode() {
        return ((InputModeValue) this.inputModeState.getValue()).value;
    }
}
