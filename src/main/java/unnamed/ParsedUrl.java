package unnamed;

/** An absolute http(s) URL split into its parts; username and password are "" when absent, query null. */
public final class ParsedUrl {
    public final String scheme;
    public final String username;
    public final String password;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    public ParsedUrl(String scheme, String username, String password, String host, int port, String path, String query) {
        this.scheme = scheme;
        this.username = username;
        this.password = password;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
    }

    /** The URL without user info, as sent on the wire. */
    @Override
    public String toString() {
        // A host with a colon is an IPv6 literal and needs brackets in a URL.
        String h = host.indexOf(':') >= 0 ? "[" + host + "]" : host;
        boolean defaultPort = port == ("https".equals(scheme) ? 443 : 80);
        return scheme + "://" + h + (defaultPort ? "" : ":" + port) + path + (query != null ? "?" + query : "");
    }
}
