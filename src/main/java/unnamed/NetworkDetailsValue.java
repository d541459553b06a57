package unnamed;

public final class NetworkDetailsValue extends NetworkDetails {
    public final NetworkKind networkType;
    /**
     * Both fields are stored as given; neither is checked for null.
     */
    public final MobileSubtype mobileSubtype;

    public NetworkDetailsValue(NetworkKind networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }
}
