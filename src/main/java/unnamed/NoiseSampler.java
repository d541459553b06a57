package unnamed;

/** Centred binomial sampling of Kyber polynomial noise. */
public final class NoiseSampler {
    private NoiseSampler() {}

    /** Fills the polynomial from buf (eta * 64 bytes) with CBD noise of parameter eta (2 or 3). */
    public static void sampleCbd(PolyVector poly, byte[] buf, int eta) {
        short[] r = (short[]) poly.data;
        if (eta == 3) {
            for (int i = 0; i < 64; i++) {
                // Three bytes, little-endian, give 24 bits, which hold four coefficients of 6 bits
                // each. Sixty-four rounds read 192 bytes into 256 coefficients.
                int t = (buf[3 * i] & 0xFF) | (buf[3 * i + 1] & 0xFF) << 8 | (buf[3 * i + 2] & 0xFF) << 16;
                // The mask picks every third bit, so each 3-bit field of d counts the ones in its
                // group, from 0 to 3.
                int d = (t & 0x00249249) + ((t >>> 1) & 0x00249249) + ((t >>> 2) & 0x00249249);
                for (int j = 0; j < 4; j++) {
                    int a = (d >>> (6 * j)) & 7;
                    int b = (d >>> (6 * j + 3)) & 7;
                    // a and b each lie in 0..3, so the coefficient lies in -3..3.
                    r[4 * i + j] = (short) (a - b);
                }
            }
        } else if (eta == 2) {
            // Thirty-two words of 4 bytes give 8 coefficients each, which is 256 coefficients from
            // 128 bytes.
            for (int i = 0; i < 32; i++) {
                int t = (buf[4 * i] & 0xFF) | (buf[4 * i + 1] & 0xFF) << 8 | (buf[4 * i + 2] & 0xFF) << 16
                        | (buf[4 * i + 3] & 0xFF) << 24;
                // Each 2-bit field of d counts the ones in a bit pair, from 0 to 2, so a - b lies
                // in -2..2.
                int d = (t & 0x55555555) + ((t >>> 1) & 0x55555555);
                for (int j = 0; j < 8; j++) {
                    int a = (d >>> (4 * j)) & 3;
                    int b = (d >>> (4 * j + 2)) & 3;
                    r[8 * i + j] = (short) (a - b);
                }
            }
        } else {
            throw new IllegalArgumentException("Wrong Eta: " + eta);
        }
    }
}
