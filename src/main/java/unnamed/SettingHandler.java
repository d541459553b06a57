package unnamed;

/** Stores a setting the user just picked. */
public interface SettingHandler {
    /**
     * Receives the row whose value the user just picked.
     */
    void handle(SettingItem setting);
}
