package unnamed;


/** Config flags of the BoolPrefsGroup2 group, read from the measurement flag source. */
public final class BoolPrefsGroup2Flags {
    /**
     * Must stay above the flags, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool10 = builder.createBoolean("measurement.config.setting_bool10", false);

    private BoolPrefsGroup2Flags() {
    }
}
