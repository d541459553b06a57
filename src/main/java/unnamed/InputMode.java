package unnamed;

/**
 * Passed as the first argument of FlowController.e.
 */
public enum InputMode {
    Default,
    UserInput,
    PreventUserInput
}
