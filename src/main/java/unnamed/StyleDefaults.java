package unnamed;

/**
 * Holds the source default styles are read from.
 */
public final class StyleDefaults {
    public final DefaultStyleSource source;

    public StyleDefaults(DefaultStyleSource source) {
        this.source = source;
    }
}
