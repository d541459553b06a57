package unnamed;

/**
 * Connectivity type of a report's network, numbered as ConnectivityManager's TYPE_* values.
 */
public enum NetworkKind {
    MOBILE(0), WIFI(1), MOBILE_MMS(2), MOBILE_SUPL(3), MOBILE_DUN(4), MOBILE_HIPRI(5), WIMAX(6), BLUETOOTH(7),
    DUMMY(8), ETHERNET(9), MOBILE_FOTA(10), MOBILE_IMS(11), MOBILE_CBS(12), WIFI_P2P(13), MOBILE_IA(14),
    /**
     * NONE uses -1, outside the type numbers 0 to 17.
     */
    MOBILE_EMERGENCY(15), PROXY(16), VPN(17), NONE(-1);

    /**
     * The value is the TYPE_* number, not the ordinal: NONE's ordinal is 18.
     */
    public final int value;

    NetworkKind(int value) {
        this.value = value;
    }
}
