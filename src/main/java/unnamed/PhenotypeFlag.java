package unnamed;

/**
 * One flag of a phenotype config package: read from the builder's overrides, else its default.
 */
public class PhenotypeFlag {
    public final FlagBuilder builder;
    public final String name;
    public final Object defaultValue;

    public PhenotypeFlag(FlagBuilder builder, String name, Object defaultValue) {
        this.builder = builder;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * The default's type picks the parse: Boolean, Long or Double. Any other default gets the raw
     * string back. No stored value, or a number that fails to parse, gives the default.
     */
    public final Object getValue() {
        String raw = builder.read(name);
        if (raw == null) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Boolean) {
                // Boolean.valueOf never throws. Any text other than "true" in any case reads as
                // false, never as the default.
                return Boolean.valueOf(raw);
            } else if (defaultValue instanceof Long) {
                return Long.valueOf(raw);
            } else if (defaultValue instanceof Double) {
                return Double.valueOf(raw);
            }
            return raw;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
