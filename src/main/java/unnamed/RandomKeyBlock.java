/*
 * Holds a 32-byte key, either filled from a SecureRandom or copied from a caller's buffer. From
 * that key it lazily builds one shared KeyCipher.
 */
package unnamed;

import java.security.SecureRandom;

public final class RandomKeyBlock extends Key2 {
	public final byte[] key = new byte[32];

	public KeyCipher cipher;


	public RandomKeyBlock(SecureRandom secureRandom) {
		super(true);
		if (this.key.length != 32) {
			Preconditions2.fail("k");
			throw null;
		}
		secureRandom.nextBytes(this.key);
	}

	/**
	 * Synchronizing on the key array means concurrent first calls build only one KeyCipher. Later
	 * calls return the cached instance.
	 */
	public final KeyCipher getCipher() {
        KeyCipher result;
        synchronized (this.key) {
            if (this.cipher == null) {
                this.cipher = new KeyCipher(ComposeRuntime.wrapKey(this.key));
            }
            result = this.cipher;
        }
        return result;
    }

	public RandomKeyBlock(byte[] data) {
		super(true);
		if (data.length != 32) {
			Preconditions2.fail("'buf' must have length 32");
			throw null;
		}
		System.arraycopy(data, 0, this.key, 0, 32);
	}

	/**
	 * Copies the first 32 bytes without a length check. A shorter buffer makes System.arraycopy
	 * throw IndexOutOfBoundsException.
	 */
	public RandomKeyBlock(byte[] data, int tag) {
		super(true);
		System.arraycopy(data, 0, this.key, 0, 32);
	}
}
