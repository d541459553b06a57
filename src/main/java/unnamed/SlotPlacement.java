package unnamed;

/**
 * One key on the grid: its item index, the grid position of its top-left cell, and how many
 * columns and rows it spans.
 */
public final class SlotPlacement {
    public final int index;
    public final int position;
    public final KeyDef key;
    public final int columnSpan;
    public final int rowSpan;

    /**
     * Only key is checked for null; index, position and both spans are stored unchecked.
     */
    public SlotPlacement(int index, int position, KeyDef key, int columnSpan, int rowSpan) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        this.index = index;
        this.position = position;
        this.key = key;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlotPlacement)) {
            return false;
        }
        SlotPlacement that = (SlotPlacement) other;
        // Equal only when all five fields match, key by equals.
        return index == that.index && position == that.position && key.equals(that.key)
                && columnSpan == that.columnSpan && rowSpan == that.rowSpan;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal placements hash alike;
        // overflow just wraps around.
        int result = index * 31 + position;
        result = result * 31 + key.hashCode();
        result = result * 31 + columnSpan;
        return result * 31 + rowSpan;
    }

    @Override
    public String toString() {
        return "SlotPlacement(index=" + index + ", position=" + position + ", key=" + key
                + ", columnSpan=" + columnSpan + ", rowSpan=" + rowSpan + ")";
    }
}
