package unnamed;

/**
 * Flag group for consent handling; ensureLoaded reads its flag so the group is loaded.
 */
public final class FlagLoader {
    private FlagLoader() {}

    /**
     * Full flag name with empty prefixes, a default of true, and the measurement package URI.
     */
    public static final BooleanFlag consentChangeHandling = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true)
            .createBoolean("measurement.consent.change_handling", true);

    public static boolean ensureLoaded() {
        // Reading the value is what loads the group. The result is the flag's boolean.
        return ((Boolean) consentChangeHandling.getValue()).booleanValue();
    }
}
