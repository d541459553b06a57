package unnamed;

/** The device an update must install on: its API level. */
public final class DeviceInfo {
    /**
     * An API level, compared as a plain int with Build.VERSION_CODES values.
     */
    public final int sdkInt;

    public DeviceInfo(int sdkInt) {
        this.sdkInt = sdkInt;
    }
}
