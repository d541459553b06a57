package unnamed;

/** A row of the quality picker: label, bitrate text, whether it is the current level, and its handler. */
public final class QualityItem {
    public final String label;
    public final String detail;
    /**
     * Makes the row bold and marks it selected.
     */
    public final boolean selected;
    /**
     * Runs when the row is clicked.
     */
    public final QualitySelectHandler handler;

    public QualityItem(String label, String detail, boolean selected, QualitySelectHandler handler) {
        this.label = label;
        this.detail = detail;
        this.selected = selected;
        this.handler = handler;
    }
}
