package unnamed;

/**
 * The ripple configuration provided to a composition, and the alphas for light and dark content.
 */
public final class RippleDefaults {
    private RippleDefaults() {
    }

    /**
     * The default config is kind 0: ripples follow the content colour and use the default alpha.
     */
    public static final StateHolder LOCAL_RIPPLE_CONFIG = new DualModeSpecState(() -> new RippleConfig(0));
    /** For bright content: more contrast. */
    public static final RippleSpec DARK = new RippleSpec(0.16f, 0.24f, 0.08f, 0.24f);
    /** For dark content. */
    public static final RippleSpec LIGHT = new RippleSpec(0.08f, 0.12f, 0.04f, 0.12f);
}
