package unnamed;

import org.bouncycastle.crypto.digests.SHA256Digest;

/** SHA-256, handed on to bcprov. */
public final class Sha256Digest extends SHA256Digest implements HashDigest {
    public Sha256Digest() {
        super();
    }

    public Sha256Digest(Sha256Digest source) {
        // Copies the running hash state, so both digests then continue independently.
        super(source);
    }
}
