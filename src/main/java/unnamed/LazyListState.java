package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A lazy list's scroll state: the first visible item and its offset, the item animator, and the remeasure hook. */
public final class LazyListState {
    public final Position g;
    public final ItemAnimator y = new ItemAnimator();
    public Remeasurement q;

    public LazyListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        g = new Position(firstVisibleItemIndex, firstVisibleItemScrollOffset);
    }

    /** The first visible item's index (d) and scroll offset (g), and the key of the item last seen first (h). */
    public static final class Position {
        public final ParcelableMutableIntState d;
        public final ParcelableMutableIntState g;
        public Object h;

        public Position(int index, int scrollOffset) {
            if (index < 0) {
                throw new IllegalArgumentException("Index should be non-negative (" + index + ")");
            }
            d = new ParcelableMutableIntState(index);
            g = new ParcelableMutableIntState(scrollOffset);
        }

        /** Requests the given position; the remembered first item key is forgotten. */
        public void j(int index, int scrollOffset) {
            if (index < 0) {
                throw new IllegalArgumentException("Index should be non-negative (" + index + ")");
            }
            d.setIntValue(index);
            g.setIntValue(scrollOffset);
            h = null;
        }
    }

    /** Running item placement animations by item key; b is the key-to-index map of the last layout. */
    public static final class ItemAnimator {
        public final Map<Object, Object> items = new LinkedHashMap<>();
        public Object b;

        /** Drops every running animation. */
        public void c() {
            items.clear();
        }
    }

    /** Forces the list to be measured again. */
    public interface Remeasurement {
        void l();
    }
}
