package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithSBox;
import org.bouncycastle.crypto.params.ParametersWithUKM;

/** GOST 28147-89, handed on to bcprov's engine. */
public final class CipherEngine implements BlockCipher {
    public final GOST28147Engine engine = new GOST28147Engine();

    /** The bcprov form of these parameters. */
    public static CipherParameters toBouncyCastle(EncodeInput params) {
        // Null maps to null.
        if (params == null) {
            return null;
        }
        // Raw key bytes become bcprov's KeyParameter.
        if (params instanceof KeyParameter) {
            return new org.bouncycastle.crypto.params.KeyParameter(((KeyParameter) params).data);
        }
        if (params instanceof MaskedKeyParams) {
            MaskedKeyParams masked = (MaskedKeyParams) params;
            CipherParameters key = toBouncyCastle(masked.key);
            // Without a mask the key is used alone; with one, the mask becomes the S-box.
            return masked.mask == null ? key : new ParametersWithSBox(key, masked.mask);
        }
        if (params instanceof ParametersHolder) {
            // Holders are unwrapped recursively until a known type is reached.
            return toBouncyCastle(((ParametersHolder) params).parameters);
        }
        if (params instanceof ParametersWithRandom) {
            return new org.bouncycastle.crypto.params.ParametersWithRandom(
                    toBouncyCastle(((ParametersWithRandom) params).parameters), ((ParametersWithRandom) params).random);
        }
        if (params instanceof KeyWithIv) {
            return new ParametersWithIV(toBouncyCastle(((KeyWithIv) params).key), ((KeyWithIv) params).iv);
        }
        // Any other type throws rather than being passed on.
        throw new IllegalArgumentException("unsupported parameters: " + params.getClass().getName());
    }

    /** Key with IV as bcprov's parameters with user keying material (UKM). */
    public static CipherParameters toUkmParameters(EncodeInput params) {
        // The random source is dropped; UKM parameters carry only the key and the IV.
        if (params instanceof ParametersWithRandom) {
            params = ((ParametersWithRandom) params).parameters;
        }
        // After unwrapping, anything but KeyWithIv fails this cast with ClassCastException.
        KeyWithIv keyWithIv = (KeyWithIv) params;
        return new ParametersWithUKM(toBouncyCastle(keyWithIv.key), keyWithIv.iv);
    }

    @Override
    public void init(boolean forEncryption, EncodeInput params) {
        engine.init(forEncryption, toBouncyCastle(params));
    }

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName();
    }

    @Override
    public int getBlockSize() {
        return engine.getBlockSize();
    }

    @Override
    public int processBlock(int inOff, int outOff, byte[] in, byte[] out) {
        // bcprov takes each buffer before its offset; this interface gives both offsets first.
        return engine.processBlock(in, inOff, out, outOff);
    }

    @Override
    public void reset() {
        engine.reset();
    }
}
