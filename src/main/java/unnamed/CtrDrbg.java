package unnamed;

/** CTR_DRBG of SP 800-90A over a block cipher. */
public final class CtrDrbg implements DrbgEngine {
    public int strength;
    public EntropyProvider entropySource;
    public BlockCipherEngine cipher;
    public byte[] key;
    public byte[] counterBlock;
    public long reseedCounter;

    /** CTR_DRBG_Update: new key and counter from the cipher stream XOR the provided data; round 0 starts from the current state. */
    public void update(byte round, byte[] providedData) {
        int blockSize = counterBlock.length;
        // seedlen is key length + block length; AES-128 gives 16 + 16 = 32 bytes.
        byte[] temp = new byte[key.length + blockSize];
        byte[] block = new byte[blockSize];
        cipher.engine.init(true, new org.bouncycastle.crypto.params.KeyParameter(key));
        for (int offset = 0; offset < temp.length; offset += blockSize) {
            // The counter is incremented before each encryption, as CTR_DRBG requires.
            increment(counterBlock);
            cipher.engine.processBlock(counterBlock, 0, block, 0);
            // The last block is cut short when seedlen is not a multiple of the block size.
            System.arraycopy(block, 0, temp, offset, Math.min(blockSize, temp.length - offset));
        }
        if (providedData != null) {
            // Shorter provided data XORs only its prefix; the rest of temp is kept as is.
            for (int i = 0; i < temp.length && i < providedData.length; i++) {
                temp[i] ^= providedData[i];
            }
        }
        // The key takes the first key-length bytes and the counter the rest.
        System.arraycopy(temp, 0, key, 0, key.length);
        System.arraycopy(temp, key.length, counterBlock, 0, blockSize);
    }

    @Override
    public int generate(byte[] output) {
        byte[] block = new byte[counterBlock.length];
        cipher.engine.init(true, new org.bouncycastle.crypto.params.KeyParameter(key));
        for (int offset = 0; offset < output.length; offset += block.length) {
            increment(counterBlock);
            cipher.engine.processBlock(counterBlock, 0, block, 0);
            // An output length that is not a block multiple truncates the last block.
            System.arraycopy(block, 0, output, offset, Math.min(block.length, output.length - offset));
        }
        // Refreshes key and counter after output, so earlier output cannot be recomputed from the
        // new state.
        update((byte) 0, null);
        reseedCounter++;
        // Returns bits produced: 64 bytes give 512.
        return output.length * 8;
    }

    private static void increment(byte[] counter) {
        // Big-endian increment: the carry moves left while a byte wraps to 0; all 0xff wraps to
        // all zeros.
        for (int i = counter.length - 1; i >= 0 && ++counter[i] == 0; i--) {
        }
    }
}
