package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.GOST28147WrapEngine;

/**
 * GOST 28147 key wrap (encryption plus a 4-byte MAC) keyed by a key with UKM, handed on to
 * bcprov's wrap engine.
 */
public class GostKeyWrapEngine {
    public final GOST28147WrapEngine wrapEngine = new GOST28147WrapEngine();
    public boolean forWrapping;

    public void init(boolean forWrapping, EncodeInput params) {
        // Stores the direction so that wrap and unwrap reject calls made in the other direction.
        this.forWrapping = forWrapping;
        wrapEngine.init(forWrapping, CipherEngine.toUkmParameters(params));
    }

    public final byte[] wrap(byte[] input, int offset, int length) {
        if (!forWrapping) {
            throw new IllegalStateException("not set for wrapping");
        }
        return wrapEngine.wrap(input, offset, length);
    }

    public final byte[] unwrap(byte[] input, int offset, int length) throws InvalidCipherTextException {
        if (forWrapping) {
            throw new IllegalStateException("not set for unwrapping");
        }
        // Throws InvalidCipherTextException when the MAC check fails.
        return wrapEngine.unwrap(input, offset, length);
    }
}
