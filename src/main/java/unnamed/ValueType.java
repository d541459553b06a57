package unnamed;

/**
 * What a custom key sends; KEY sends one key code.
 */
public enum ValueType {
    KEY,
    COMBO,
    MOUSE,
    GAMEPAD
}
