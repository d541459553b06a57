package unnamed;

/**
 * Passed as the first argument of FlowController.scroll.
 */
public enum InputMode {
    Default,
    UserInput,
    PreventUserInput
}
