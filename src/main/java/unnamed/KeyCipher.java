package unnamed;

/** The 32-byte key that a random key block derives, kept as its own copy. */
public final class KeyCipher extends Key2 {
    public final byte[] key;

    public KeyCipher(byte[] key) {
        super(false);
        // Exactly 32 bytes. A null key fails with NullPointerException at this length check.
        if (key.length != 32) {
            throw new IllegalArgumentException("'key' must have length 32");
        }
        this.key = AnimationUtil.copy(key);
    }
}
