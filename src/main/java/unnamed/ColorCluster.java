package unnamed;


/** A colour cluster of a frame: its centre colour and how many samples it holds. */
public final class ColorCluster {
    public final RgbColor color;
    public final int count;

    public ColorCluster(RgbColor color, int count) {
        this.color = color;
        this.count = count;
    }
}
