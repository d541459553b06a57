package unnamed;

import java.util.Arrays;

/**
 * Cipher feedback (CFB) mode over a block cipher, blockSize bytes fed back at a time; iv is the
 * current feedback register.
 */
public final class FeedbackCipher extends CipherBase {
    public final BlockCipher engine;
    public final int blockSize;
    public final byte[] initialIv;
    public final byte[] iv;
    private final byte[] outBlock;
    private final byte[] inBlock;
    private int byteCount;
    private boolean encrypting;

    public FeedbackCipher(BlockCipher engine, int bitBlockSize) {
        super(engine);
        // The feedback size must be whole bytes, from 8 bits up to the cipher's block: CFB8 to
        // CFB128 for a 16-byte block.
        if (bitBlockSize > engine.getBlockSize() * 8 || bitBlockSize < 8 || bitBlockSize % 8 != 0) {
            throw new IllegalArgumentException("CFB" + bitBlockSize + " not supported");
        }
        this.engine = engine;
        // The feedback unit in bytes, e.g. 8 for CFB64.
        this.blockSize = bitBlockSize / 8;
        this.initialIv = new byte[engine.getBlockSize()];
        this.iv = new byte[engine.getBlockSize()];
        this.outBlock = new byte[engine.getBlockSize()];
        this.inBlock = new byte[blockSize];
    }

    @Override
    public void init(boolean forEncryption, EncodeInput params) {
        this.encrypting = forEncryption;
        if (params instanceof KeyWithIv) {
            KeyWithIv withIv = (KeyWithIv) params;
            byte[] given = withIv.iv;
            // A short IV is right-aligned behind zeros: 12 bytes into a 16-byte block leaves 4
            // leading zero bytes.
            if (given.length < initialIv.length) {
                Arrays.fill(initialIv, (byte) 0);
                System.arraycopy(given, 0, initialIv, initialIv.length - given.length, given.length);
            } else {
                // A longer IV is cut to its first block-size bytes.
                System.arraycopy(given, 0, initialIv, 0, initialIv.length);
            }
            reset();
            // With no key, the engine keeps the key it already has and only the IV changes.
            if (withIv.key != null) {
                // The engine always encrypts: CFB decrypts too by encrypting the feedback
                // register.
                engine.init(true, withIv.key);
            }
        } else {
            reset();
            if (params != null) {
                engine.init(true, params);
            }
        }
    }

    @Override
    public byte returnByte(byte in) {
        // A new keystream block is made only at the start of each feedback unit.
        if (byteCount == 0) {
            engine.processBlock(0, 0, iv, outBlock);
        }
        byte result = (byte) (outBlock[byteCount] ^ in);
        // The register is always fed ciphertext: the output when encrypting, the input when
        // decrypting.
        inBlock[byteCount++] = encrypting ? result : in;
        if (byteCount == blockSize) {
            byteCount = 0;
            // Shifts the register left by one unit and appends that unit's ciphertext; for CFB8
            // one byte drops out and one comes in.
            System.arraycopy(iv, blockSize, iv, 0, iv.length - blockSize);
            System.arraycopy(inBlock, 0, iv, iv.length - blockSize, blockSize);
        }
        return result;
    }

    @Override
    public int processBlock(int inOff, int outOff, byte[] in, byte[] out) {
        processBytes(in, inOff, blockSize, out, outOff);
        return blockSize;
    }

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName() + "/CFB" + (blockSize * 8);
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public void reset() {
        // Restores the IV from init and drops a partly fed unit, so the next byte starts a new
        // keystream block.
        System.arraycopy(initialIv, 0, iv, 0, iv.length);
        Arrays.fill(inBlock, (byte) 0);
        byteCount = 0;
        engine.reset();
    }
}
