package unnamed;

import java.util.List;

/** The keyboard-launcher setting of one connection: whether it is on, suppressed or failed to load, its host bindings (LauncherBinding), and a stamp that changes with each load. */
public final class KeyboardLauncherConfig {
    public final boolean enabled;
    public final boolean suppressed;
    public final boolean configFailed;
    public final List keys;
    public final long configStamp;

    public KeyboardLauncherConfig(boolean enabled, boolean suppressed, boolean configFailed, List keys, long configStamp) {
        // Fails fast with NullPointerException when keys is null; the flags and stamp are taken as
        // given.
        keys.getClass();
        this.enabled = enabled;
        this.suppressed = suppressed;
        this.configFailed = configFailed;
        this.keys = keys;
        // Compare configStamp to tell one load from another even when all other fields match.
        this.configStamp = configStamp;
    }

    @Override
    public String toString() {
        return "KeyboardLauncherConfig(enabled=" + enabled + ", suppressed=" + suppressed + ", configFailed=" + configFailed + ", keys=" + keys + ", configStamp=" + configStamp + ")";
    }
}
