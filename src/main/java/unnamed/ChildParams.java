package unnamed;

/**
 * A child that can be measured: it answers its intrinsic sizes and measures into a Placeable.
 */
public interface ChildParams {
    Placeable measure(long constraints);

    /**
     * Intrinsic queries take the other dimension as the available size.
     */
    int minIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);

    int maxIntrinsicHeight(int width);
}
