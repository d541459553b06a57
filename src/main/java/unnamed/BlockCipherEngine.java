package unnamed;

import org.bouncycastle.crypto.engines.AESEngine;

/** AES, handed on to bcprov's engine. */
public final class BlockCipherEngine implements BlockCipher {
    public final org.bouncycastle.crypto.BlockCipher engine = AESEngine.newInstance();
    /**
     * Read once when the object is built; AES blocks are always 16 bytes.
     */
    public final int blockSize = engine.getBlockSize();

    @Override
    public void init(boolean forEncryption, EncodeInput params) {
        // Parameters are converted to bcprov's form before the engine sees them.
        engine.init(forEncryption, CipherEngine.toBouncyCastle(params));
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
        // Reorders the arguments into bcprov's (in, inOff, out, outOff) order.
        return engine.processBlock(in, inOff, out, outOff);
    }

    @Override
    public void reset() {
        engine.reset();
    }
}
