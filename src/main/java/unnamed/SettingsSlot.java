package unnamed;

/** A saved stream-settings slot; index tells the slots' preference keys apart. */
public final class SettingsSlot {
    /**
     * Part of each slot's preference keys, so the same index must always mean the same slot.
     */
    public final int index;

    public SettingsSlot(int index) {
        this.index = index;
    }
}
