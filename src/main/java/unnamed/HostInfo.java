package unnamed;

import java.security.cert.X509Certificate;

/** A streaming host as the app knows it. */
public final class HostInfo {
    public String name;
    public String osName;
    public ServerType serverType;
    public boolean enabled;
    public boolean reachable;
    public HostAddress activeAddress;
    public int port;
    /**
     * All fields are public and mutable, and none is checked.
     */
    public X509Certificate serverCert;
}
