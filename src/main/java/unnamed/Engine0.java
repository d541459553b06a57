package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;

/** A random X25519 private key, handed on to bcprov; build gives its public key. */
public final class Engine0 extends Key2 {
    public final X25519PrivateKeyParameters key;

    public Engine0(SecureRandom random) {
        super(true);
        // A new key is drawn from random on each construction.
        this.key = new X25519PrivateKeyParameters(random);
    }

    public Parameters0 build() {
        // The public key is derived from the private key on every call and returned as encoded
        // bytes.
        return new Parameters0(key.generatePublicKey().getEncoded());
    }
}
