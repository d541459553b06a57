package unnamed;

import org.bouncycastle.crypto.digests.SHA3Digest;

/** SHA3 of 224, 256, 384 or 512 bits, handed on to bcprov. */
public final class Sha3Digest extends SHA3Digest implements HashDigest {
    public Sha3Digest(int bitLength) {
        // bcprov rejects any bitLength other than 224, 256, 384 or 512.
        super(bitLength);
    }

    public Sha3Digest(Sha3Digest source) {
        super(source);
    }
}
