package unnamed;

/**
 * Builder of SettingsMessage2.
 */
public final class SettingsMessage2Builder extends LiteMessageBuilder {
    public SettingsMessage2Builder(SettingsMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
