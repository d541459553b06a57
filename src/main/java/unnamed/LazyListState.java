/*
 * Holds a lazy list's scroll position in two int states, along with its item animator and an
 * optional remeasure hook. The position rejects a negative index both when it is created and when
 * a new one is requested, while the scroll offset is taken unchecked. A request also clears the
 * remembered first item key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A lazy list's scroll state: the first visible item and its offset, the item animator, and the remeasure hook. */
public final class LazyListState {
    public final Position scrollPosition;
    public final ItemAnimator itemAnimator = new ItemAnimator();
    public Remeasurement remeasurement;

    public LazyListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        scrollPosition = new Position(firstVisibleItemIndex, firstVisibleItemScrollOffset);
    }

    /** The first visible item's index (d) and scroll offset (g), and the key of the item last seen first (h). */
    public static final class Position {
        public final ParcelableMutableIntState indexState;
        public final ParcelableMutableIntState scrollOffsetState;
        public Object lastKnownFirstItemKey;

        public Position(int index, int scrollOffset) {
            if (index < 0) {
                throw new IllegalArgumentException("Index should be non-negative (" + index + ")");
            }
            indexState = new ParcelableMutableIntState(index);
            scrollOffsetState = new ParcelableMutableIntState(scrollOffset);
        }

        /** Requests the given position; the remembered first item key is forgotten. */
        public void requestPositionAndForgetLastKnownKey(int index, int scrollOffset) {
            // The check comes first, so a negative index throws before either state or the key
            // changes.
            if (index < 0) {
                throw new IllegalArgumentException("Index should be non-negative (" + index + ")");
            }
            indexState.setIntValue(index);
            scrollOffsetState.setIntValue(scrollOffset);
            lastKnownFirstItemKey = null;
        }
    }

    /** Running item placement animations by item key; keyIndexMap is the key-to-index map of the last layout. */
    public static final class ItemAnimator {
        public final Map<Object, Object> items = new LinkedHashMap<>();
        public Object keyIndexMap;

        /** Drops every running animation. */
        public void reset() {
            // Only the running animations are dropped; keyIndexMap is left as it was.
            items.clear();
        }
    }

    /** Forces the list to be measured again. */
    public interface Remeasurement {
        void forceRemeasure();
    }
}
