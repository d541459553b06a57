package unnamed;

/** A block cipher that works byte by byte (a stream mode over an underlying block cipher). */
public abstract class CipherBase implements BlockCipher {
    public final BlockCipher underlying;

    protected CipherBase(BlockCipher underlying) {
        this.underlying = underlying;
    }

    /** Processes one byte. */
    public abstract byte returnByte(byte in);

    /** Processes len bytes of in from inOff into out from outOff; returns len. */
    public final int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        // Both bounds are checked before any byte is written, so a bad call leaves out untouched.
        if (inOff + len > in.length) {
            throw new IllegalArgumentException("input buffer too small");
        }
        if (outOff + len > out.length) {
            throw new IllegalArgumentException("output buffer too short");
        }
        // Each byte passes through returnByte in order, first to last.
        for (int i = 0; i < len; i++) {
            out[outOff + i] = returnByte(in[inOff + i]);
        }
        return len;
    }
}
