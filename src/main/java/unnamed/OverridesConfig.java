package unnamed;


/** Where hermetic flag overrides are read from: the private directory and file name. */
public final class OverridesConfig {
    public static final ConfigEntry DEFAULT = new ConfigEntry("phenotype_hermetic", "overrides.txt", null, true);

    private OverridesConfig() {
    }
}
