package unnamed;

/** The measured panel: the height its content needs, whether that fits, and the height it prefers (px). */
public final class PanelSize {
    public final int contentHeight;
    public final boolean fitsContent;
    /**
     * PanelSizer sets this to the content height capped at the spec's maxHeight, and never below
     * 1.
     */
    public final int preferredHeight;

    public PanelSize(int contentHeight, boolean fitsContent, int preferredHeight) {
        this.contentHeight = contentHeight;
        this.fitsContent = fitsContent;
        this.preferredHeight = preferredHeight;
    }
}
