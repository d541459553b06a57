package unnamed;

/** One keyboard-launcher binding of the host's launcher_config: a function key F1-F12, its label, the app bundle it opens and an optional Base64 icon. */
public final class LauncherBinding {
    public final String key;
    public final String name;
    public final String bundle;
    public final String icon;

    public LauncherBinding(String key, String name, String bundle, String icon) {
        this.key = key;
        this.name = name;
        this.bundle = bundle;
        this.icon = icon;
    }

    /** 1 for F1 up to 12 for F12. */
    public int functionNumber() {
        // Parses from the second character: "F12" gives 12; a key with no number after its first
        // character throws NumberFormatException.
        return Integer.parseInt(key.substring(1));
    }
}
