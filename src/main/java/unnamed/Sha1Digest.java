package unnamed;

import org.bouncycastle.crypto.digests.SHA1Digest;

/** SHA-1, handed on to bcprov. */
public final class Sha1Digest extends SHA1Digest implements HashDigest {
    public Sha1Digest() {
        super();
    }

    public Sha1Digest(Sha1Digest source) {
        // Copies the running hash state, so both digests then continue independently.
        super(source);
    }
}
