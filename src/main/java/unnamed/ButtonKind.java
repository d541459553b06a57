package unnamed;

/** The icon drawn on a Codex Micro pad key; the ordinal picks the shape in CodexMicroSurfaceView.drawKey. */
public enum ButtonKind {
    /**
     * The ordinal picks the drawn shape, so new kinds must go last and none may be reordered.
     */
    FAST,
    APPROVE,
    REJECT,
    SPLIT,
    MIC,
    CODEX
}
