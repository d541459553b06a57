package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/** Parses an http or https URL (optionally relative to a base) into a ParsedUrl. */
public final class UrlBuilder {
    public String scheme;
    public String username = "";
    public String password = "";
    public String host;
    public int port = -1;
    public String path = "/";
    public String query;

    /** Reads input, resolved against base when base is not null; throws IllegalArgumentException when it is no http(s) URL. */
    public UrlBuilder parse(ParsedUrl base, String input) {
        URI uri;
        try {
            uri = base != null ? new URI(base.toString()).resolve(input) : new URI(input);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        String s = uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.US);
        if (!"http".equals(s) && !"https".equals(s)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + uri.getScheme() + "'");
        }
        if (uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("Invalid URL host: " + input);
        }
        scheme = s;
        String userInfo = uri.getRawUserInfo();
        if (userInfo != null) {
            int colon = userInfo.indexOf(':');
            username = colon >= 0 ? userInfo.substring(0, colon) : userInfo;
            password = colon >= 0 ? userInfo.substring(colon + 1) : "";
        }
        host = uri.getHost().toLowerCase(Locale.US);
        port = uri.getPort();
        path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        query = uri.getRawQuery();
        return this;
    }

    public ParsedUrl build() {
        if (scheme == null) {
            throw new IllegalStateException("scheme == null");
        }
        if (host == null) {
            throw new IllegalStateException("host == null");
        }
        int p = port != -1 ? port : ("https".equals(scheme) ? 443 : 80);
        return new ParsedUrl(scheme, username, password, host, p, path, query);
    }
}
