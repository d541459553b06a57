package unnamed;

/**
 * Parent data of a weighted row or column child: its weight, and whether it must fill the share
 * the weight gives it (otherwise it may take less).
 */
public final class WeightData {
    public final float weight;
    public final boolean expandable;

    /**
     * Neither value is checked; weight passes through as given.
     */
    public WeightData(float weight, boolean expandable) {
        this.weight = weight;
        this.expandable = expandable;
    }
}
