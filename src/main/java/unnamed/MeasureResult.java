package unnamed;

import java.util.Map;

/**
 * The size of a measured layout, its alignment lines and the block that places its children.
 */
public interface MeasureResult {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    /**
     * Runs the placement block that getCallback returns.
     */
    void placeChildren();

    Callback getCallback();
}
