package unnamed;

import org.bouncycastle.crypto.Digest;

/** A message digest (bcprov's Digest interface). */
public interface HashDigest extends Digest {
}
