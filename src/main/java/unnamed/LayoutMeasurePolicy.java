package unnamed;

import java.util.List;

/**
 * Measures a layout's children under the given packed constraints and returns the measure result.
 */
public interface LayoutMeasurePolicy {
    /**
     * The constraints come packed into one long, and the result is returned as a plain Object.
     */
    Object measure(long constraints, List measurables);
}
