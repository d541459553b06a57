package unnamed;

import org.bouncycastle.crypto.digests.SHA384Digest;

/** SHA-384, handed on to bcprov. */
public final class Sha384Digest extends SHA384Digest implements HashDigest {
    public Sha384Digest() {
        super();
    }

    public Sha384Digest(Sha384Digest source) {
        // Copies the running hash state, so both digests then continue independently.
        super(source);
    }
}
