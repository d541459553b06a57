package unnamed;

import java.util.Arrays;

/**
 * SHAKE128/SHAKE256 extendable-output function over the Keccak-f[1600] sponge.
 */
public class ShakeDigest implements Linkable {

    /**
     * One constant is XORed into lane 0 at the end of each of the 24 rounds.
     */
    private static final long[] ROUND_CONSTANTS = {
        0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L,
        0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
        0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
        0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L,
        0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL,
        0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L
    };

    /**
     * The 1600-bit state as 25 lanes of 64 bits, with lane (x, y) at index x + 5 * y.
     */
    public final long[] state = new long[25];
    /**
     * Holds one block at either rate: 168 bytes for SHAKE128, 136 for SHAKE256.
     */
    public final byte[] dataQueue = new byte[192];
    /**
     * Block size in bits; always a multiple of 64.
     */
    public int rate;
    /**
     * While absorbing, this counts the bits waiting in dataQueue; while squeezing, it counts the
     * output bits not yet handed out.
     */
    public int bitsInQueue;
    public int fixedOutputLength;
    public boolean squeezing;
    public final ServicePurpose purpose;

    public static int checkBitLength(int bitLength) {
        // Only strengths 128 and 256 are accepted; anything else throws.
        if (bitLength != 128 && bitLength != 256) {
            throw new IllegalArgumentException("'bitStrength' " + bitLength + " not supported for SHAKE");
        }
        return bitLength;
    }

    public ShakeDigest(int bitLength) {
        this(bitLength, ServicePurpose.ANY);
    }

    public ShakeDigest(int bitLength, ServicePurpose purpose) {
        this.purpose = purpose;
        init(checkBitLength(bitLength));
    }

    public ShakeDigest(ShakeDigest source) {
        // purpose is final, so it is set here rather than in copyIn.
        this.purpose = source.purpose;
        copyIn(source);
    }

    private void init(int bitLength) {
        // The capacity is twice the strength: 128 gives a rate of 1344 bits (168 bytes), and 256
        // gives 1088 bits (136 bytes).
        rate = 1600 - (bitLength << 1);
        // The default output is twice the strength, for example 256 bits for SHAKE128.
        fixedOutputLength = bitLength * 2;
        reset();
    }

    public final void copyIn(ShakeDigest source) {
        System.arraycopy(source.state, 0, state, 0, state.length);
        System.arraycopy(source.dataQueue, 0, dataQueue, 0, dataQueue.length);
        rate = source.rate;
        bitsInQueue = source.bitsInQueue;
        fixedOutputLength = source.fixedOutputLength;
        squeezing = source.squeezing;
    }

    public String getAlgorithmName() {
        // Halving gives back the strength: 256 / 2 = 128 names SHAKE128.
        return "SHAKE" + (fixedOutputLength / 2);
    }

    public void reset() {
        Arrays.fill(state, 0L);
        Arrays.fill(dataQueue, (byte) 0);
        bitsInQueue = 0;
        squeezing = false;
    }

    /**
     * Absorbs length bytes from offset. Throws after a partial byte from absorbBits, or once
     * output has started.
     */
    public final void absorb(int offset, int length, byte[] data) {
        if ((bitsInQueue & 7) != 0) {
            throw new IllegalStateException("attempt to absorb with odd length queue");
        }
        if (squeezing) {
            throw new IllegalStateException("attempt to absorb while squeezing");
        }
        int bytesInQueue = bitsInQueue >>> 3;
        int rateBytes = rate >>> 3;
        int available = rateBytes - bytesInQueue;
        // Strictly less than: input that exactly fills the queue is absorbed as a block below,
        // instead of being left waiting.
        if (length < available) {
            System.arraycopy(data, offset, dataQueue, bytesInQueue, length);
            bitsInQueue += length << 3;
            return;
        }
        int count = 0;
        // The partly filled queue is topped up and absorbed first; full blocks are then absorbed
        // straight from data without copying.
        if (bytesInQueue > 0) {
            System.arraycopy(data, offset, dataQueue, bytesInQueue, available);
            count += available;
            absorbBlock(dataQueue, 0);
        }
        int remaining;
        while ((remaining = length - count) >= rateBytes) {
            absorbBlock(data, offset + count);
            count += rateBytes;
        }
        // The remainder, always below one block, waits in the queue for the next call or for
        // padding.
        System.arraycopy(data, offset + count, dataQueue, 0, remaining);
        bitsInQueue = remaining << 3;
    }

    /** Absorbs the low bits (1 to 7) of data after the whole bytes already given. */
    public final void absorbBits(int data, int bits) {
        if (bits < 1 || bits > 7) {
            throw new IllegalArgumentException("'bits' must be in the range 1 to 7");
        }
        if ((bitsInQueue & 7) != 0) {
            throw new IllegalStateException("attempt to absorb with odd length queue");
        }
        if (squeezing) {
            throw new IllegalStateException("attempt to absorb while squeezing");
        }
        int mask = (1 << bits) - 1;
        // Goes into the next free byte; because bitsInQueue is then not a multiple of 8, any
        // further absorb throws until padding.
        dataQueue[bitsInQueue >>> 3] = (byte) (data & mask);
        bitsInQueue += bits;
    }

    private void padAndSwitchToSqueezing() {
        // The first padding bit goes right after the last message bit.
        dataQueue[bitsInQueue >>> 3] |= (byte) (1 << (bitsInQueue & 7));
        // If that bit completed the block, the whole block is absorbed and permuted, and the final
        // bit below lands in the next block. Otherwise only the used bits are XORed in, without
        // permuting.
        if (++bitsInQueue == rate) {
            absorbBlock(dataQueue, 0);
        } else {
            int full = bitsInQueue >>> 6;
            int partial = bitsInQueue & 63;
            int off = 0;
            for (int i = 0; i < full; i++) {
                state[i] ^= littleEndianLong(dataQueue, off);
                off += 8;
            }
            if (partial > 0) {
                // Keeps only the partial lane's used bits, e.g. partial 12 gives mask 0xFFF.
                long mask = (1L << partial) - 1L;
                state[full] ^= littleEndianLong(dataQueue, off) & mask;
            }
        }
        // The last padding bit is the top bit of the block's final lane; together with the first
        // bit this is the pad10*1 rule.
        state[(rate - 1) >>> 6] ^= (1L << 63);
        bitsInQueue = 0;
        // No permutation runs here; extract permutes when output is first needed.
        squeezing = true;
    }

    /** Writes outputBits (a multiple of 8) of sponge output into out from offset on. */
    public final void squeeze(int offset, long outputBits, byte[] out) {
        if (!squeezing) {
            padAndSwitchToSqueezing();
        }
        if ((outputBits & 7L) != 0) {
            throw new IllegalStateException("outputLength not a multiple of 8");
        }
        long i = 0;
        while (i < outputBits) {
            if (bitsInQueue == 0) {
                extract();
            }
            int partial = (int) Math.min(bitsInQueue, outputBits - i);
            // Output resumes where the previous call stopped, at byte (rate - bitsInQueue) / 8 of
            // the block.
            System.arraycopy(dataQueue, (rate - bitsInQueue) / 8, out, offset + (int) (i / 8), partial / 8);
            bitsInQueue -= partial;
            i += partial;
        }
    }

    /** Squeezes outLen bytes; later calls continue the same output stream. */
    public int doOutput(int offset, int outLen, byte[] out) {
        if (!squeezing) {
            // The four SHAKE suffix bits go in once, before padding, and only on the first output
            // call.
            absorbBits(0x0F, 4);
        }
        // The long multiply avoids int overflow when outLen is 2^28 bytes or more.
        squeeze(offset, ((long) outLen) * 8, out);
        return outLen;
    }

    /** Squeezes outLen bytes and resets the digest for the next message. */
    public int doFinal(int offset, int outLen, byte[] out) {
        int length = doOutput(offset, outLen, out);
        // reset clears squeezing, so the next message gets its suffix bits and padding afresh.
        reset();
        return length;
    }

    @Override
    public Linkable copy() {
        return new ShakeDigest(this);
    }

    @Override
    public void restore(Linkable other) {
        // Throws ClassCastException for any other Linkable; purpose is not copied.
        copyIn((ShakeDigest) other);
    }

    private void extract() {
        permute();
        int rateBytes = rate >>> 3;
        for (int i = 0; i < rateBytes; i++) {
            // Byte i is byte (i mod 8) of lane i / 8, in little-endian order.
            dataQueue[i] = (byte) (state[i >>> 3] >>> ((i & 7) << 3));
        }
        bitsInQueue = rate;
    }

    private void absorbBlock(byte[] data, int offset) {
        // Whole lanes only: 21 for SHAKE128, 17 for SHAKE256.
        int count = rate >>> 6;
        for (int i = 0; i < count; i++) {
            state[i] ^= littleEndianLong(data, offset);
            offset += 8;
        }
        permute();
    }

    private static long littleEndianLong(byte[] bytes, int offset) {
        long value = 0;
        // Works from the highest byte down, so bytes[offset] ends up as the least significant
        // byte.
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xffL);
        }
        return value;
    }

    private void permute() {
        long[] a = state;
        long[] c = new long[5];
        long[] b = new long[25];
        for (int round = 0; round < 24; round++) {
            for (int x = 0; x < 5; x++) {
                // Theta: the parity of each of the five columns.
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            }
            for (int x = 0; x < 5; x++) {
                // Each column is mixed with the parity of its left neighbour and the rotated
                // parity of its right neighbour.
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) {
                    a[y + x] ^= d;
                }
            }
            // Rho and pi together: a walk over the 24 lanes other than lane 0, moving each lane to
            // its new place with its rotation applied. Lane 0 stays put, unrotated.
            int x = 1;
            int y = 0;
            long current = a[1];
            for (int t = 0; t < 24; t++) {
                int nx = y;
                int ny = (2 * x + 3 * y) % 5;
                int index = nx + 5 * ny;
                long next = a[index];
                // The rotation amounts are triangular numbers mod 64, e.g. t = 0 gives 1, t = 1
                // gives 3 and t = 2 gives 6.
                a[index] = Long.rotateLeft(current, ((t + 1) * (t + 2) / 2) % 64);
                current = next;
                x = nx;
                y = ny;
            }
            for (int row = 0; row < 25; row += 5) {
                for (int col = 0; col < 5; col++) {
                    // Chi reads the original row from b, so lanes already updated in this row do
                    // not feed into their neighbours.
                    b[col] = a[row + col];
                }
                for (int col = 0; col < 5; col++) {
                    a[row + col] = b[col] ^ (~b[(col + 1) % 5] & b[(col + 2) % 5]);
                }
            }
            // Iota: the round constant breaks the symmetry between rounds.
            a[0] ^= ROUND_CONSTANTS[round];
        }
    }
}
