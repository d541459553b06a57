package unnamed;

import java.util.Objects;

/** Key of one host's desktop preview: its HTTP port, HTTPS port, UUID (host), certificate fingerprint and network address. */
public final class ImageCacheKey {
    public final int port;
    public final int httpsPort;
    public final String host;
    public final String certHash;
    public final String address;

    public ImageCacheKey(int port, int httpsPort, String host, String certHash, String address) {
        this.port = port;
        this.httpsPort = httpsPort;
        this.host = host;
        this.certHash = certHash;
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageCacheKey)) {
            return false;
        }
        ImageCacheKey key = (ImageCacheKey) other;
        // All five parts must match; this key's host, certHash and address must be non-null or
        // equals throws.
        return port == key.port && httpsPort == key.httpsPort && host.equals(key.host) && certHash.equals(key.certHash) && address.equals(key.address);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal keys hash alike.
        return Objects.hash(port, httpsPort, host, certHash, address);
    }

    @Override
    public String toString() {
        // certHash is left out, so keys differing only by certificate print the same.
        return "ImageCacheKey(host=" + host + ", address=" + address + ":" + port + ", httpsPort=" + httpsPort + ")";
    }
}
