package unnamed;

import java.math.BigInteger;

/** A DSA-style signer: init with a key (true to sign), then make or check an (r, s) pair. */
public interface DigestSigner {
    /**
     * Call before the other methods. Passing false sets up verification.
     */
    void init(boolean forSigning, EncodeInput params);

    BigInteger[] generateSignature(byte[] message);

    boolean verifySignature(BigInteger r, BigInteger s, byte[] message);

    BigInteger getOrder();
}
