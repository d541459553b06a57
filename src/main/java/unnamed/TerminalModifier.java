package unnamed;

/**
 * Constant order fixes the ordinals, so reordering changes any stored or compared ordinal.
 */
public enum TerminalModifier {
    SHIFT, CONTROL, ALT, COMMAND
}
