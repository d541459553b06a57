package unnamed;

/** Colours of RoundedIconView's ring: tint (accent), ring stroke, glow, and whether the ring is a full circle. */
public final class RingPalette {
    public final int tint;
    public final int ringColor;
    public final int glowColor;
    public final boolean rounded;

    /**
     * All four values are stored unchanged; nothing here derives one from another.
     */
    public RingPalette(int tint, int ringColor, int glowColor, boolean rounded) {
        this.tint = tint;
        this.ringColor = ringColor;
        this.glowColor = glowColor;
        this.rounded = rounded;
    }
}
