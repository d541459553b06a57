package unnamed;

/**
 * A node told where its layout is placed (onMeasure with its coordinates) and of each new size
 * (updateRipple with the packed int size).
 */
public interface LayoutAwareNode {
    void onMeasure(Axis coordinates);

    /**
     * Called with each new packed size, not only the first.
     */
    void updateRipple(long size);
}
