package unnamed;


/** Config flags of the BoolPrefsGroup6 group, read from the measurement flag source. */
public final class BoolPrefsGroup6Flags {
    /**
     * Must stay above the flags, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag settingBool17 = builder.createBoolean("measurement.config.setting_bool17", false);

    private BoolPrefsGroup6Flags() {
    }
}
