package unnamed;

import org.bouncycastle.crypto.digests.SHA224Digest;

/** SHA-224, handed on to bcprov. */
public final class Sha224Digest extends SHA224Digest implements HashDigest {
    public Sha224Digest() {
        super();
    }

    public Sha224Digest(Sha224Digest source) {
        // Copies the running hash state, so both digests then continue independently.
        super(source);
    }
}
