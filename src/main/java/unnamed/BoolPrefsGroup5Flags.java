package unnamed;


/** Config flags of the BoolPrefsGroup5 group, read from the measurement flag source. */
public final class BoolPrefsGroup5Flags {
    /**
     * Must stay above the flags, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool16 = builder.createBoolean("measurement.config.setting_bool16", false);

    private BoolPrefsGroup5Flags() {
    }
}
