package unnamed;

import org.bouncycastle.crypto.digests.SHA512Digest;

/** SHA-512, handed on to bcprov. */
public final class Sha512Digest extends SHA512Digest implements HashDigest {
    public Sha512Digest() {
        super();
    }

    public Sha512Digest(Sha512Digest source) {
        // Copies the running hash state, so both digests then continue independently.
        super(source);
    }
}
