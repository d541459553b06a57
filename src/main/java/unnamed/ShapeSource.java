package unnamed;

import java.util.List;

/** The source of a layout's editable keys: the keys, and how many go in a row. */
public interface ShapeSource {
    List getKeys();

    /**
     * How many keys go in one row.
     */
    int getSize();
}
