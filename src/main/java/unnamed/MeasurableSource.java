package unnamed;

import java.util.List;

/** Supplies the measurables of a layout's children, in order. */
public interface MeasurableSource {
    /**
     * Gives the children in their layout order.
     */
    List items();
}
