package unnamed;

/**
 * The kind of streaming host: a plain streaming host or a CyberBase host, which adds
 * the terminal, display targets and scale control.
 */
public enum ProfileType {
    /**
     * A plain streaming host, without the terminal, display targets or scale control.
     */
    GAMESTREAM,
    CYBER_BASE
}
