package unnamed;

import java.util.BitSet;

/**
 * Tracks which indexes have changed since they were last reset.
 */
public class Controller {
    public final BitSet changed = new BitSet();

    public static void applyChange(Controller controller, int index) {
        // The BitSet grows as needed; a negative index throws IndexOutOfBoundsException, here and
        // in applyReset.
        controller.changed.set(index);
    }

    public static void applyReset(Controller controller, int index) {
        controller.changed.clear(index);
    }
}
