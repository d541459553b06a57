package unnamed;

/** A block cipher: one block from in at inOff is processed into out at outOff. */
public interface BlockCipher {
    void init(boolean forEncryption, EncodeInput params);

    String getAlgorithmName();

    int getBlockSize();

    /**
     * Offsets come before the arrays, unlike bcprov's processBlock(in, inOff, out, outOff).
     */
    int processBlock(int inOff, int outOff, byte[] in, byte[] out);

    void reset();
}
