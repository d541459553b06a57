package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.X448PrivateKeyParameters;

/** A random X448 private key, handed on to bcprov; build gives its public key. */
public final class Engine1 extends Key2 {
    public final X448PrivateKeyParameters key;

    public Engine1(SecureRandom random) {
        super(true);
        // A new key is drawn from random on each construction.
        this.key = new X448PrivateKeyParameters(random);
    }

    public Parameters1 build() {
        // The public key is re-derived on every call and returned as encoded bytes.
        return new Parameters1(key.generatePublicKey().getEncoded());
    }
}
