package unnamed;

/**
 * Copies a digest's running state: kind 10 SHA-224, 11 SHA-512, 12 SHA3, 9 SHAKE.
 */
public final class IndexedCloner {
    public final int kind;

    public IndexedCloner(int kind) {
        this.kind = kind;
    }

    public Object createClone(Object original) {
        switch (kind) {
            case 10:
                return new Sha224Digest((Sha224Digest) original);
            case 11:
                return new Sha512Digest((Sha512Digest) original);
            case 12:
                return new Sha3Digest((Sha3Digest) original);
            // Any other kind, 9 included, is taken as SHAKE; a mismatched object throws
            // ClassCastException.
            default:
                return ((ShakeDigest) original).copy();
        }
    }
}
