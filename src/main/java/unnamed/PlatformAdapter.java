package unnamed;

/**
 * Places children along the vertical axis: fills outPositions from the children's sizes within
 * totalSize.
 */
public interface PlatformAdapter {
    /**
     * sizes and outPositions match by index: child i's size yields position i.
     */
    void arrange(int totalSize, LayoutDirectionSource density, int[] sizes, int[] outPositions);
}
