package unnamed;

/** Sizes (dp, text in sp) of a PC card in the host grid, chosen by Checks.layoutFor. */
public final class CardLayoutSpec {
    public final int actionSize;
    public final int sidePaddingDp;
    public final int gutterDp;
    public final int infoPanelDp;
    public final int heightMinDp;
    public final int heightMaxDp;
    /**
     * Text sizes are the same for every layout. Only the dp values vary.
     */
    public final float titleTextSp = 15.0f;
    public final float statusTextSp = 12.0f;
    public final float metaTextSp = 11.0f;

    public CardLayoutSpec(int actionSize, int sidePaddingDp, int gutterDp, int infoPanelDp, int heightMinDp, int heightMaxDp) {
        this.actionSize = actionSize;
        this.sidePaddingDp = sidePaddingDp;
        this.gutterDp = gutterDp;
        this.infoPanelDp = infoPanelDp;
        this.heightMinDp = heightMinDp;
        this.heightMaxDp = heightMaxDp;
    }
}
