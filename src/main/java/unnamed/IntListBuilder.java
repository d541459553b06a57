package unnamed;

import java.util.ArrayList;

/** A growing list of ints (boxed), filled with add. */
public final class IntListBuilder extends ArrayList<Integer> {
    /**
     * capacity only presizes the list, which starts empty.
     */
    public IntListBuilder(int capacity) {
        super(capacity);
    }
}
