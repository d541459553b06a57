package unnamed;

/** A launcher key: its label text and its function-key number (1 to 12 for F1 to F12). */
public final class KeyInfo {
    public final String text;
    /**
     * Not checked here against the 1 to 12 range.
     */
    public final int functionNumber;

    public KeyInfo(String text, int functionNumber) {
        this.text = text;
        this.functionNumber = functionNumber;
    }
}
