package unnamed;

/** What the EasyTier panel shows: the chosen preset, the config in the form, an error text, and whether the network runs. */
public final class EasyTierState {
    public final NetworkPreset preset;
    public final NetworkConfig config;
    public final String error;
    public final boolean running;

    public EasyTierState(NetworkPreset preset, NetworkConfig config, String error, boolean running) {
        this.preset = preset;
        this.config = config;
        this.error = error;
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Copy with some fields replaced; bit set in mask keeps the old value: 1 preset, 2 config,
     * 4 running, 8 error. A new preset with the config kept brings the preset's own config.
     */
    public static EasyTierState copy(EasyTierState state, NetworkPreset preset, NetworkConfig config, String error, boolean running, int mask) {
        // Example: mask 13 keeps preset, running and error and replaces only config. Mask 0
        // replaces all four fields.
        NetworkPreset p = (mask & 1) != 0 ? state.preset : preset;
        NetworkConfig c = (mask & 2) != 0 ? state.config : config;
        boolean r = (mask & 4) != 0 ? state.running : running;
        String e = (mask & 8) != 0 ? state.error : error;
        // Applies only when the preset is replaced and the config bit is set. The new preset's
        // config then wins over the kept one. A preset without a config keeps the old config.
        if ((mask & 1) == 0 && (mask & 2) != 0 && p != null && p.config != null) {
            c = p.config;
        }
        return new EasyTierState(p, c, e, r);
    }
}
