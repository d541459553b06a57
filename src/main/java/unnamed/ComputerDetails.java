package unnamed;

import java.security.cert.X509Certificate;
import java.util.Locale;

/** What the client knows of one host: identity, addresses, pair state and last poll result. */
public final class ComputerDetails {
    public String uuid;
    public String name;
    public HostState state = HostState.UNKNOWN;
    public PairingState pairState = PairingState.NOT_PAIRED;
    public boolean pairStateVerified;
    public boolean paired;
    public HostAddress activeAddress;
    public HostAddress localAddress;
    public HostAddress remoteAddress;
    public HostAddress manualAddress;
    public HostAddress ipv6Address;
    public String macAddress;
    public int httpsPort;
    public X509Certificate serverCert;
    public int runningGameId;
    /** Local file of the running app's poster, shown on the launch overlay; null when none was saved. */
    public String posterPath;
    public String osType;
    public boolean reachable;
    public HostKind kind = HostKind.STANDARD;
    /** Set once a poll saw the host report Windows as its OS. */
    public boolean knownWindows;

    /** Whether the host is a CyberBase host (desktop preview, display targeting, launcher config). */
    public boolean supportsCyber() {
        return kind == HostKind.CYBER_BASE;
    }

    /** Takes over every value that a poll found; addresses and the certificate only when known. */
    public void update(ComputerDetails polled) {
        this.state = polled.state;
        // A null or zero in a poll means unknown, so the earlier value stays.
        this.name = polled.name != null ? polled.name : this.name;
        this.uuid = polled.uuid != null ? polled.uuid : this.uuid;
        this.activeAddress = polled.activeAddress != null ? polled.activeAddress : this.activeAddress;
        this.localAddress = polled.localAddress != null ? polled.localAddress : this.localAddress;
        this.remoteAddress = polled.remoteAddress != null ? polled.remoteAddress : this.remoteAddress;
        this.manualAddress = polled.manualAddress != null ? polled.manualAddress : this.manualAddress;
        this.ipv6Address = polled.ipv6Address != null ? polled.ipv6Address : this.ipv6Address;
        // A MAC of all zeros is treated like none.
        this.macAddress = polled.macAddress != null && !polled.macAddress.equals("00:00:00:00:00:00") ? polled.macAddress : this.macAddress;
        this.httpsPort = polled.httpsPort != 0 ? polled.httpsPort : this.httpsPort;
        this.serverCert = polled.serverCert != null ? polled.serverCert : this.serverCert;
        // Pair state, paired and the running game are always taken from the poll, even from one
        // that failed.
        this.pairState = polled.pairState;
        this.paired = polled.pairState == PairingState.PAIRED;
        this.runningGameId = polled.runningGameId;
        // Only an online poll can change the kind; other polls keep the earlier kind.
        this.kind = polled.state == HostState.ONLINE ? polled.kind : this.kind;
        this.osType = polled.osType != null ? polled.osType : this.osType;
        // reachable follows only the latest poll's state.
        this.reachable = polled.state == HostState.ONLINE;
        // Once true, this stays true. Locale.ROOT keeps lowercasing independent of the device
        // locale.
        this.knownWindows = this.knownWindows || polled.knownWindows || polled.osType != null && polled.osType.toLowerCase(Locale.ROOT).contains("windows");
    }

    @Override
    public String toString() {
        return "ComputerDetails(" + name + ", " + uuid + ", " + state + ", " + pairState + ", " + activeAddress + ")";
    }
}
