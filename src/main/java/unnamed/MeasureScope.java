package unnamed;

/** The policy of a row or column: main/cross axis constraints, sizes, arrangement and placement. */
public interface MeasureScope {
    /**
     * Builds packed constraints from main axis bounds and the cross axis maximum.
     */
    long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing);

    int getWidth(ChildMeasurable placeable);

    int getHeight(ChildMeasurable placeable);

    /**
     * Writes a main axis position for each child, indexed like childrenMainAxisSize, within
     * mainAxisLayoutSize.
     */
    void distribute(int mainAxisLayoutSize, LayoutDirectionSource scope, int[] childrenMainAxisSize, int[] mainAxisPositions);

    MeasureResult layoutChildren(ChildMeasurable[] placeables, LayoutDirectionSource scope, int[] mainAxisPositions,
            int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffset, int currentLineIndex, int startIndex,
            int endIndex);
}
