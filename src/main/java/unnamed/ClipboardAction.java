package unnamed;

public enum ClipboardAction {
    COPY,
    PASTE
}
