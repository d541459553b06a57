package unnamed;

import java.util.List;

/**
 * Measures a layout's children under constraints and returns the laid-out result.
 */
public interface MeasurePolicy {
    /**
     * constraints is packed as Constraints reads it. Results are built through the scope's layout.
     */
    MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints);
}
