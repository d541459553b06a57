/*
 * Byte-at-a-time cipher over a FeedbackCipher that counts processed bytes and periodically swaps
 * in a new key and IV. On each refresh, returnByte decrypts a fixed 32-byte seed with the current
 * key to get the next key, then encrypts the current IV with that new key and re-inits the mode
 * with both. init records the starting key and IV in keyParams, so reset can rewind to them and
 * zero the counter. processBlock runs one block of bytes through this same path.
 */
package unnamed;

public final class KeyRefreshingCipher extends CipherBase {
    public static final byte[] refreshSeed = new byte[]{105, 0, 114, 34, 100, -55, 4, 35, -115, 58, -37, -106, 70, -23, 42, -60, 24, -2, -84, -108, 0, -19, 7, 18, -64, -122, -36, -62, -17, 76, -87, 43};
    public final FeedbackCipher cipher;
    public long blockCounter = 0;
    public KeyWithIv keyParams;
    public boolean forEncryption;
    public KeyParameter engineKey;

    // Re-derives the key and IV after every 1024 bytes.
    @Override
    public final byte returnByte(byte in) {
        long currentCount = this.blockCounter;
        FeedbackCipher modeEngine = this.cipher;
        // The count is checked before it is incremented, so the first refresh happens on byte 1025
        // (count 1024), never on the first byte.
        if ((currentCount > 0) && (currentCount & 0x3FF) == 0) {
            BlockCipher baseEngine = modeEngine.engine;
            boolean encryptionMode = this.forEncryption;
            KeyParameter currentKeyParam = this.engineKey;

            baseEngine.init(false, currentKeyParam);
            byte[] generatedKeyBytes = new byte[0x20];
            int blockSize = baseEngine.getBlockSize();
            int offset = 0;
            // Fills all 32 key bytes one block at a time; a 16-byte block gives offsets 0 and 16.
            while (offset < 0x20) {
                baseEngine.processBlock(offset, offset, refreshSeed, generatedKeyBytes);
                offset += blockSize;
            }
            KeyParameter newEngineKey = new KeyParameter(generatedKeyBytes, 0, 0x20);
            this.engineKey = newEngineKey;
            baseEngine.init(true, newEngineKey);
            // Works on a copy so that encrypting in place leaves the mode's own IV array alone
            // until init replaces it.
            byte[] ivCopy = AnimationUtil.copy(modeEngine.iv);
            baseEngine.processBlock(0, 0, ivCopy, ivCopy);
            KeyWithIv keyWithIvParams = new KeyWithIv(newEngineKey, ivCopy);
            modeEngine.init(encryptionMode, keyWithIvParams);
        }
        this.blockCounter = currentCount + 1;
        return modeEngine.returnByte(in);
    }

    @Override
    public final int processBlock(int in, int out, byte[] src, byte[] dst) {
        FeedbackCipher engine = this.cipher;
        int blockSize = engine.blockSize;
        processBytes(src, in, blockSize, dst, out);
        return blockSize;
    }

    @Override
    public final int getBlockSize() {
        return this.cipher.blockSize;
    }

    @Override
    public final String getAlgorithmName() {
        String name = this.cipher.getAlgorithmName();
        // Inserts G after the slash, so AES/CFB becomes AES/GCFB. The name must contain a slash,
        // because indexOf returns -1 otherwise and substring(0, -1) throws.
        int slashIndex = name.indexOf(47);
        return name.substring(0, slashIndex) + "/G" + name.substring(slashIndex + 1);
    }

    @Override
    public final void init(boolean encrypting, EncodeInput params) {
        EncodeInput cipherParams = params;
        this.blockCounter = 0;
        FeedbackCipher targetEngine = this.cipher;
        targetEngine.init(encrypting, params);
        this.forEncryption = encrypting;
        byte[] ivToUse = null;
        // Unwraps the layered parameters down to the key. A null key falls back to the key kept
        // from the previous keyParams.
        if (cipherParams instanceof KeyWithIv) {
            KeyWithIv wrapped = (KeyWithIv) cipherParams;
            cipherParams = wrapped.key;
            ivToUse = wrapped.iv;
        }
        if (cipherParams instanceof ParametersWithRandom) {
            cipherParams = ((ParametersWithRandom) cipherParams).parameters;
        }
        if (cipherParams instanceof ParametersHolder) {
            cipherParams = ((ParametersHolder) cipherParams).parameters;
        }
        this.engineKey = (KeyParameter) cipherParams;
        if (cipherParams == null) {
            KeyWithIv fallback = this.keyParams;
            if (fallback != null) {
                this.engineKey = (KeyParameter) fallback.key;
            }
        }
        // With a new IV, or on a first init, the IV is copied back from the engine after its init.
        // An init without an IV keeps the IV stored earlier.
        byte[] finalIv = (ivToUse != null || this.keyParams == null) ? AnimationUtil.copy(targetEngine.iv) : this.keyParams.iv;
        KeyWithIv rebuiltParams = new KeyWithIv(this.engineKey, finalIv);
        this.keyParams = rebuiltParams;
    }

    @Override
    public final void reset() {
        // Rewinds to the key and IV captured by init, so after reset a stream restarts identically
        // even though refreshes changed both.
        this.blockCounter = 0;
        KeyWithIv restoredParams = this.keyParams;
        FeedbackCipher targetEngine = this.cipher;
        if (restoredParams != null) {
            this.engineKey = (KeyParameter) restoredParams.key;
            targetEngine.init(this.forEncryption, restoredParams);
        } else {
            targetEngine.reset();
        }
    }

    public KeyRefreshingCipher(BlockCipher underlyingCipher) {
        super(underlyingCipher);
        this.cipher = new FeedbackCipher(underlyingCipher, 8 * underlyingCipher.getBlockSize());
    }
}
