package unnamed;


/** Config flags of the BoolPrefsGroup4 group, read from the measurement flag source. */
public final class BoolPrefsGroup4Flags {
    /**
     * Must stay above both flags below, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool13 = builder.createBoolean("measurement.config.setting_bool13", false);
    public static final BooleanFlag settingBool14 = builder.createBoolean("measurement.config.setting_bool14", false);

    private BoolPrefsGroup4Flags() {
    }
}
