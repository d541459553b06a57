package unnamed;

/** What a pending host request asks for. */
public enum RequestKind {
    /**
     * These are the only two things a host request can ask for.
     */
    PRIVACY,
    EXTEND
}
