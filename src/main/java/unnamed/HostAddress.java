package unnamed;

/** A host's network address: host name or IP literal, and its HTTP port. */
public final class HostAddress {
    public static final int DEFAULT_HTTP_PORT = 47989;
    public final String host;
    public final int port;

    public HostAddress(String host, int port) {
        if (host == null) {
            throw new NullPointerException("host");
        }
        this.host = host;
        this.port = port;
    }

    /** Parses "host", "host:port" or "[v6]:port"; a missing port is the default HTTP port. */
    public static HostAddress parse(String text) {
        String s = text.trim();
        int port = DEFAULT_HTTP_PORT;
        // A bracketed host is an IPv6 literal, and its port follows "]:".
        if (s.startsWith("[")) {
            int end = s.indexOf(']');
            if (end < 0) {
                throw new IllegalArgumentException("Bad address: " + text);
            }
            if (s.length() > end + 1 && s.charAt(end + 1) == ':') {
                // A non-numeric port throws NumberFormatException, which is an
                // IllegalArgumentException.
                port = Integer.parseInt(s.substring(end + 2));
            }
            s = s.substring(1, end);
        } else if (s.indexOf(':') == s.lastIndexOf(':') && s.indexOf(':') >= 0) {
            port = Integer.parseInt(s.substring(s.indexOf(':') + 1));
            s = s.substring(0, s.indexOf(':'));
        }
        // "[::1]:80" gives host ::1 and port 80. "::1" gives ::1 with the default port.
        if (s.isEmpty() || port <= 0 || port > 65535) {
            throw new IllegalArgumentException("Bad address: " + text);
        }
        return new HostAddress(s, port);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HostAddress && ((HostAddress) o).host.equals(host) && ((HostAddress) o).port == port;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        // Hosts containing a colon are bracketed, so parse reads the output back as the same
        // address.
        return (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + port;
    }
}
