package unnamed;

/**
 * A node told when its layout is placed (onMeasure with its coordinates) and resized (setRank with
 * the packed size).
 */
public interface LayoutAware {
    void onMeasure(Axis coordinates);

    /**
     * size packs width and height into one long.
     */
    void setRank(long size);
}
