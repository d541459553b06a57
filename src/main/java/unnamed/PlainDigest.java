package unnamed;

import org.bouncycastle.crypto.digests.NullDigest;

/** The "digest" that outputs its input unchanged (for raw signatures), handed on to bcprov. */
public final class PlainDigest extends NullDigest implements HashDigest {
}
