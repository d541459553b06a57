package unnamed;


/** Config flags of the BoolPrefsGroup8 group, read from the measurement flag source. */
public final class BoolPrefsGroup8Flags {
    /**
     * Must stay above the three flags below, which are created in the order shown.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool20 = builder.createBoolean("measurement.config.setting_bool20", false);
    public static final BooleanFlag settingBool21 = builder.createBoolean("measurement.config.setting_bool21", false);
    public static final BooleanFlag settingBool22 = builder.createBoolean("measurement.config.setting_bool22", false);

    private BoolPrefsGroup8Flags() {
    }
}
