package unnamed;

/** The state of a toggleable semantics node. */
public enum ToggleState {
    On,
    Off,
    /**
     * A third state, for nodes that are neither fully on nor off.
     */
    Indeterminate
}
