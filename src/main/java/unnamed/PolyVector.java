package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Two roles under one name. Kyber: kind 2 is a polynomial of 256 coefficients mod q = 3329 (data
 * is a short[], context the XofHasher, size the compressed byte count); kind 3 is a vector of
 * kyberK polynomials (data is a PolyVector[], context the settings, size kyberK). Key editor: the
 * editable key list of a layout (source), with the cursor index and the entries per row (rows).
 */
public final class PolyVector {
    public static final int Q = 3329;
    /**
     * The inverse of q mod 2^16 as a signed short: 3329 * -3327 ≡ 1 (mod 65536).
     */
    public static final int QINV = -3327;
    /**
     * The 128 powers of 17 mod q, in Montgomery form (times 2^16), bit-reversed and centred.
     */
    public static final short[] ZETAS = computeZetas();

    public final KyberSettings params;
    public final Object data;
    public final Object context;
    public final int size;

    public final ShapeSource source;
    public final ArrayList items;
    public int index;
    public int rows;

    /**
     * Any kind other than 3 builds a single polynomial. The key editor fields stay null.
     */
    public PolyVector(KyberSettings params, int kind) {
        this.params = params;
        if (kind == 3) {
            PolyVector[] polys = new PolyVector[params.kyberK];
            for (int i = 0; i < polys.length; i++) {
                polys[i] = new PolyVector(params, 2);
            }
            this.data = polys;
            this.context = params;
            this.size = params.kyberK;
        } else {
            this.data = new short[256];
            this.context = params.xofHasher;
            this.size = params.polyCompressedBytes;
        }
        this.source = null;
        this.items = null;
    }

    /**
     * Key editor form: the Kyber fields stay null or 0, and the cursor starts at entry 0.
     */
    public PolyVector(ShapeSource source) {
        this.params = null;
        this.data = null;
        this.context = null;
        this.size = 0;
        this.source = source;
        this.items = new ArrayList((Collection) source.getKeys());
        this.rows = source.getSize();
        this.index = 0;
    }

    /**
     * Pads with nulls up to count. It never shrinks the list.
     */
    public final void setCount(int count) {
        while (items.size() < count) {
            items.add(null);
        }
    }

    /**
     * Kind 3 only. Each 3 bytes hold two 12-bit coefficients, 384 bytes per polynomial. For
     * example, 0x01 0x23 0x45 gives 0x301 and 0x452. Values up to 4095 are kept without reduction
     * mod q.
     */
    public final void fromBytes(byte[] bytes) {
        PolyVector[] polys = (PolyVector[]) data;
        for (int p = 0; p < polys.length; p++) {
            short[] r = (short[]) polys[p].data;
            int offset = p * 384;
            for (int i = 0; i < 128; i++) {
                int a0 = bytes[offset + 3 * i] & 0xFF;
                int a1 = bytes[offset + 3 * i + 1] & 0xFF;
                int a2 = bytes[offset + 3 * i + 2] & 0xFF;
                r[2 * i] = (short) ((a0 | (a1 << 8)) & 0xFFF);
                r[2 * i + 1] = (short) (((a1 >> 4) | (a2 << 4)) & 0xFFF);
            }
        }
    }

    public final void sampleNoise(byte nonce, byte[] seed) {
        // eta is 3 when kyberK is 2 and 2 otherwise. The buffer holds 256 coefficients × 2·eta
        // bits, e.g. 192 bytes for eta 3.
        int eta = params.kyberK == 2 ? 3 : 2;
        byte[] buf = new byte[eta * 64];
        XofHasher hasher = (XofHasher) context;
        int inputLength = seed.length + 1;
        byte[] input = new byte[inputLength];
        System.arraycopy(seed, 0, input, 0, seed.length);
        // The PRF input is seed followed by the one nonce byte.
        input[seed.length] = nonce;
        ShakeDigest prf = hasher.prfDigest;
        prf.absorb(0, inputLength, input);
        prf.doFinal(0, buf.length, buf);
        NoiseSampler.sampleCbd(this, buf, eta);
    }

    /**
     * Kind 3 only: each polynomial is transformed in place. ZETAS[0] is never used here, since k
     * starts at 1.
     */
    public final void ntt() {
        for (PolyVector poly : (PolyVector[]) data) {
            short[] r = (short[]) poly.data;
            int k = 1;
            for (int len = 128; len >= 2; len >>= 1) {
                for (int start = 0; start < 256; start += 2 * len) {
                    short zeta = ZETAS[k++];
                    for (int j = start; j < start + len; j++) {
                        // Butterfly. fqmul's 2^-16 cancels the 2^16 that every zeta carries.
                        short t = fqmul(zeta, r[j + len]);
                        r[j + len] = (short) (r[j] - t);
                        r[j] = (short) (r[j] + t);
                    }
                }
            }
            // Barrett reduction leaves coefficients centred, not in [0, q).
            poly.reduce();
        }
    }

    /**
     * Kind 2 only. Zetas are taken from 127 down to 1, reversing ntt's order.
     */
    public final void invNttToMont() {
        short[] r = (short[]) data;
        int k = 127;
        for (int len = 2; len <= 128; len <<= 1) {
            for (int start = 0; start < 256; start += 2 * len) {
                short zeta = ZETAS[k--];
                for (int j = start; j < start + len; j++) {
                    short t = r[j];
                    // Reducing the sum stops it from growing past 16 bits over the seven layers.
                    r[j] = barrettReduce((short) (t + r[j + len]));
                    r[j + len] = (short) (r[j + len] - t);
                    r[j + len] = fqmul(zeta, r[j + len]);
                }
            }
        }
        for (int j = 0; j < 256; j++) {
            // 1441 = 2^32 / 128 mod q. After fqmul's 2^-16, this divides by 128 and leaves a 2^16
            // factor, hence "ToMont".
            r[j] = fqmul(r[j], (short) 1441);
        }
    }

    /**
     * out is a polynomial; a and b are vectors. Products are summed, then reduced once.
     */
    public static void pointwiseAccMontgomery(PolyVector out, PolyVector a, PolyVector b, KyberSettings params) {
        PolyVector[] av = (PolyVector[]) a.data;
        PolyVector[] bv = (PolyVector[]) b.data;
        baseMulMontgomery((short[]) out.data, (short[]) av[0].data, (short[]) bv[0].data);
        short[] t = new short[256];
        for (int i = 1; i < params.kyberK; i++) {
            baseMulMontgomery(t, (short[]) av[i].data, (short[]) bv[i].data);
            short[] r = (short[]) out.data;
            for (int j = 0; j < 256; j++) {
                r[j] = (short) (r[j] + t[j]);
            }
        }
        out.reduce();
    }

    /**
     * No reduction here: the caller must reduce before the values can overflow.
     */
    public final void add(PolyVector other) {
        short[] r = (short[]) data;
        short[] b = (short[]) other.data;
        for (int i = 0; i < 256; i++) {
            r[i] = (short) (r[i] + b[i]);
        }
    }

    public final void reduce() {
        short[] r = (short[]) data;
        for (int i = 0; i < 256; i++) {
            r[i] = barrettReduce(r[i]);
        }
    }

    /**
     * Branch-free. It subtracts q, then the sign mask adds q back if the result is negative: 3330
     * → 1 and 100 → 100. The input must lie in [0, 2q).
     */
    public final void conditionalSubQ() {
        short[] r = (short[]) data;
        for (int i = 0; i < 256; i++) {
            int a = r[i] - Q;
            a += (a >> 15) & Q;
            r[i] = (short) a;
        }
    }

    private static void baseMulMontgomery(short[] r, short[] a, short[] b) {
        // 64 groups of four coefficients, each pair multiplied mod X^2 − zeta and mod X^2 + zeta.
        for (int i = 0; i < 64; i++) {
            short zeta = ZETAS[64 + i];
            baseMul(r, 4 * i, a, b, zeta);
            baseMul(r, 4 * i + 2, a, b, (short) -zeta);
        }
    }

    private static void baseMul(short[] r, int offset, short[] a, short[] b, short zeta) {
        // (a0 + a1X)(b0 + b1X) mod X^2 − zeta gives r0 = a0b0 + a1b1·zeta and r1 = a0b1 + a1b0.
        // Each fqmul adds a 2^-16 factor.
        short r0 = fqmul(a[offset + 1], b[offset + 1]);
        r0 = fqmul(r0, zeta);
        r0 = (short) (r0 + fqmul(a[offset], b[offset]));
        short r1 = fqmul(a[offset], b[offset + 1]);
        r1 = (short) (r1 + fqmul(a[offset + 1], b[offset]));
        r[offset] = r0;
        r[offset + 1] = r1;
    }

    private static short fqmul(short a, short b) {
        return montgomeryReduce(a * b);
    }

    private static short montgomeryReduce(int a) {
        // t = a·q⁻¹ mod 2^16, so a − t·q is divisible by 2^16. The result is a·2^-16 mod q.
        short t = (short) ((short) a * QINV);
        return (short) ((a - t * Q) >> 16);
    }

    private static short barrettReduce(short a) {
        // v = round(2^26 / q) = 20159. The result is centred: 3329 → 0 and 5000 → −1658.
        int v = ((1 << 26) + Q / 2) / Q;
        int t = (v * a + (1 << 25)) >> 26;
        return (short) (a - t * Q);
    }

    private static short[] computeZetas() {
        int[] powers = new int[128];
        // 2^16 mod q = 2285, so every power is in Montgomery form. Products stay below 3329 × 17
        // and fit in an int.
        powers[0] = (1 << 16) % Q;
        for (int i = 1; i < 128; i++) {
            powers[i] = powers[i - 1] * 17 % Q;
        }
        short[] zetas = new short[128];
        for (int i = 0; i < 128; i++) {
            // Reverses 7 bits: 1 → 64 and 3 → 96.
            int reversed = Integer.reverse(i) >>> 25;
            int zeta = powers[reversed];
            // Maps values into [−1664, 1664].
            if (zeta > Q / 2) {
                zeta -= Q;
            }
            zetas[i] = (short) zeta;
        }
        return zetas;
    }
}
