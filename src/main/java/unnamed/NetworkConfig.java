package unnamed;

/** EasyTier network settings: network name and secret, this device's virtual IPv4, and the peer URL. */
public final class NetworkConfig {
    public final String networkName;
    public final String networkSecret;
    /**
     * Stored as text exactly as given; no IPv4 format check is done here.
     */
    public final String ipv4;
    public final String peerUrl;

    public NetworkConfig(String networkName, String networkSecret, String ipv4, String peerUrl) {
        this.networkName = networkName;
        this.networkSecret = networkSecret;
        this.ipv4 = ipv4;
        this.peerUrl = peerUrl;
    }
}
