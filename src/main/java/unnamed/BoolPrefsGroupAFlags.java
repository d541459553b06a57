package unnamed;


/** Config flags of the BoolPrefsGroupA group, read from the measurement flag source. */
public final class BoolPrefsGroupAFlags {
    /**
     * Must stay above both flags, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool6 = builder.createBoolean("measurement.config.setting_bool6", false);
    public static final BooleanFlag settingBool9 = builder.createBoolean("measurement.config.setting_bool9", false);

    private BoolPrefsGroupAFlags() {
    }
}
