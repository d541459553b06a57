package unnamed;

/**
 * Flag group with the measurement sampling ratio.
 */
public final class PrefsRepoB {
    /**
     * Defaults to 1.0; this flag gets its own builder rather than a shared one.
     */
    public static final PhenotypeFlag doublePref = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true)
            .createDouble("measurement.sampling.ratio", 1.0);
}
