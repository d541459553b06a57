package unnamed;

public final class SettingsHolder {
    /**
     * The single shared instance; the private constructor stops any other from being made.
     */
    public static final SettingsHolder instance = new SettingsHolder();

    private SettingsHolder() {}
}
