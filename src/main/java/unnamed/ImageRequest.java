package unnamed;

import java.security.cert.X509Certificate;

/** A desktop preview to fetch: its cache key and the host's pinned certificate. */
public final class ImageRequest {
    public final ImageCacheKey key;
    /**
     * Travels with the key, so each fetch carries its own host's certificate.
     */
    public final X509Certificate certificate;

    public ImageRequest(ImageCacheKey key, X509Certificate certificate) {
        this.key = key;
        this.certificate = certificate;
    }
}
