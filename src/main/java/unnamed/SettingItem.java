package unnamed;

/** One row of a settings panel: its key and current value. */
public final class SettingItem {
    public final String key;
    /**
     * Mutable so a pick can update the row in place; the key stays fixed.
     */
    public Object value;

    public SettingItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
