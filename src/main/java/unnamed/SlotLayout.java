package unnamed;

import java.util.List;

/**
 * Keys placed on a grid: count is the number of grid slots, slots the SlotPlacement of each key.
 */
public final class SlotLayout {
    public final int count;
    public final List slots;

    /**
     * Only a null slots list is rejected; count and the list are stored as given.
     */
    public SlotLayout(int count, List slots) {
        if (slots == null) {
            throw new NullPointerException("slots");
        }
        this.count = count;
        this.slots = slots;
    }
}
