package unnamed;

import java.util.List;

/** A layout node's children, held in a vector. */
public final class ChildList {
    public final ArrayWrapper vector;

    public ChildList(List<?> children) {
        // Sized exactly to the list, so the copy loop fills every slot.
        vector = new ArrayWrapper(children.size());
        for (Object child : children) {
            vector.items[vector.size++] = child;
        }
    }

    public boolean isEmpty() {
        return vector.size == 0;
    }
}
