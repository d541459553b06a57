/*
 * Runs the IND-CPA encryption step of Kyber. encrypt unpacks the public key into pkpv and a
 * 32-byte seed, then turns the message into a polynomial. generateMatrix expands the seed into a
 * kyberK × kyberK matrix, calling rejectUniform to keep 12-bit values below 3329. Noise is sampled
 * from coins, and the products bp and v are combined with that noise and the message. Sizes are
 * copied once from KyberSettings in the constructor; encrypt packs bp and v into the ciphertext,
 * or reports an invalid length or size and returns null.
 */
package unnamed;

public final class KyberIndcpaEngine {
    public final KyberSettings params;
    public final int kyberK;
    public final int indCpaKeyBytes;
    public final int polyVecBytes;
    public final int cipherTextBytes;
    public final int polyVecCompressedBytes;
    public final int polyCompressedBytes;
    public final XofHasher xofHasher;
    public final int xofBlocks;

    /**
     * pk is polyVecBytes of packed pkpv followed by the 32-byte seed; m must be exactly 32 bytes,
     * one bit per coefficient of 256. Nonces run 0 to kyberK − 1 for sp, then kyberK to 2·kyberK −
     * 1 for noiseVector, then 2·kyberK for ep; with kyberK 3 that is 0–2, 3–5 and 6.
     */
    public final byte[] encrypt(byte[] pk, byte[] m, byte[] coins) {
        KyberSettings params = this.params;
        PolyVector sp = new PolyVector(params, 3);
        PolyVector pkpv = new PolyVector(params, 3);
        PolyVector noiseVector = new PolyVector(params, 3);
        PolyVector bp = new PolyVector(params, 3);
        PolyVector[] at = new PolyVector[params.kyberK];
        PolyVector ep = new PolyVector(params, 2);
        PolyVector v = new PolyVector(params, 2);
        short[] msgPoly = new short[256];
        byte[] seed = new byte[32];
        pkpv.fromBytes(pk);
        System.arraycopy(pk, this.polyVecBytes, seed, 0, 32);
        // A wrong length is reported through ErrorReporter and yields null instead of a
        // ciphertext.
        if (m.length != 32) {
            ErrorReporter.reportInvalidState("KYBER_INDCPA_MSGBYTES must be equal to KYBER_N/8 bytes!");
            return null;
        }
        // Each message bit becomes either 0 or (q + 1) / 2.
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 8; j++) {
                // Example: m[0] = 0x05 has bits 1, 0, 1, so msgPoly[0..2] becomes 1665, 0, 1665;
                // the bit times −1 is 0 or all ones, and the mask 0x681 keeps 0 or 1665.
                msgPoly[i * 8 + j] = (short) ((short) ((short) ((m[i] & 0xff) >> j & 1) * -1) & 0x681);
            }
        }
        int kyberK = this.kyberK;
        for (int i = 0; i < kyberK; i++) {
            at[i] = new PolyVector(params, 3);
        }
        // With true, entry [i][j] comes from the XOF absorbed with (i, j); false would absorb (j,
        // i) and give the transpose.
        generateMatrix(at, seed, true);
        int nonce = 0;
        for (int i = 0; i < kyberK; i++) {
            ((PolyVector[]) sp.data)[i].sampleNoise((byte) nonce, coins);
            // The nonce is kept in byte range because it is appended to coins as a single byte.
            nonce = (byte) (nonce + 1);
        }
        for (int i = 0; i < kyberK; i++) {
            PolyVector poly = ((PolyVector[]) noiseVector.data)[i];
            byte[] buf = new byte[128];
            XofHasher hasher = (XofHasher) poly.context;
            hasher.getClass();
            // The PRF input is coins followed by one nonce byte; 128 bytes of SHAKE output feed a
            // centered binomial sample with parameter 2, which consumes 2 × 2 × 256 / 8 = 128
            // bytes.
            int inputLength = coins.length + 1;
            byte[] input = new byte[inputLength];
            System.arraycopy(coins, 0, input, 0, coins.length);
            input[coins.length] = (byte) nonce;
            ShakeDigest prf = hasher.prfDigest;
            prf.absorb(0, inputLength, input);
            prf.doFinal(0, 128, buf);
            NoiseSampler.sampleCbd(poly, buf, 2);
            nonce = (byte) (nonce + 1);
        }
        // ep is one polynomial drawn the same way, using the next nonce, 2·kyberK.
        byte[] noiseBuf = new byte[128];
        XofHasher epHasher = (XofHasher) ep.context;
        epHasher.getClass();
        int epInputLength = coins.length + 1;
        byte[] epInput = new byte[epInputLength];
        System.arraycopy(coins, 0, epInput, 0, coins.length);
        epInput[coins.length] = (byte) nonce;
        ShakeDigest epPrf = epHasher.prfDigest;
        epPrf.absorb(0, epInputLength, epInput);
        epPrf.doFinal(0, 128, noiseBuf);
        NoiseSampler.sampleCbd(ep, noiseBuf, 2);
        // Only sp is transformed here; at and pkpv enter the pointwise products without a
        // transform.
        sp.ntt();
        for (int i = 0; i < kyberK; i++) {
            // bp[i] accumulates the pointwise products of row at[i] with sp, giving one entry of
            // the matrix–vector product.
            PolyVector.pointwiseAccMontgomery(((PolyVector[]) bp.data)[i], at[i], sp, params);
        }
        // v receives the inner product of pkpv with sp.
        PolyVector.pointwiseAccMontgomery(v, pkpv, sp, params);
        int vectorSize = bp.size;
        // The inverse transforms come before the noise and message are added, so those are added
        // to the transformed-back products.
        for (int i = 0; i < vectorSize; i++) {
            ((PolyVector[]) bp.data)[i].invNttToMont();
        }
        v.invNttToMont();
        for (int i = 0; i < vectorSize; i++) {
            ((PolyVector[]) bp.data)[i].add(((PolyVector[]) noiseVector.data)[i]);
        }
        v.add(ep);
        for (int i = 0; i < 256; i++) {
            ((short[]) v.data)[i] += msgPoly[i];
        }
        for (int i = 0; i < vectorSize; i++) {
            ((PolyVector[]) bp.data)[i].reduce();
        }
        v.reduce();
        byte[] cipherText = new byte[this.cipherTextBytes];
        PolyVector[] bpPolys = (PolyVector[]) bp.data;
        for (int i = 0; i < vectorSize; i++) {
            bpPolys[i].conditionalSubQ();
        }
        int compressedSize = ((KyberSettings) bp.context).polyVecCompressedBytes;
        byte[] compressedVector = new byte[compressedSize];
        // The compressed size selects the packing: kyberK × 320 bytes means 10 bits per
        // coefficient, kyberK × 352 means 11. With kyberK 3 that is 960 or 1056 bytes; any other
        // size reports and returns null.
        if (compressedSize == vectorSize * 320) {
            // 10 bits per coefficient
            short[] t = new short[4];
            int pos = 0;
            for (int i = 0; i < vectorSize; i++) {
                for (int j = 0; j < 64; j++) {
                    for (int k = 0; k < 4; k++) {
                        // Each coefficient is shifted up by the bit width, a rounding constant is
                        // added, and it is scaled by a fixed multiply and shift, then masked to 10
                        // bits.
                        t[k] = (short) (int) ((((long) ((short[]) bpPolys[i].data)[j * 4 + k] << 10) + 1665L)
                                * 1290167L >> 32 & 0x3ffL);
                    }
                    // Four 10-bit values make 40 bits, or 5 bytes, packed low bits first; t[0]
                    // fills byte 0 and the low 2 bits of byte 1. 64 groups give 320 bytes per
                    // polynomial.
                    compressedVector[pos] = (byte) t[0];
                    compressedVector[pos + 1] = (byte) (t[0] >> 8 | t[1] << 2);
                    compressedVector[pos + 2] = (byte) (t[1] >> 6 | t[2] << 4);
                    compressedVector[pos + 3] = (byte) (t[2] >> 4 | t[3] << 6);
                    compressedVector[pos + 4] = (byte) (t[3] >> 2);
                    pos += 5;
                }
            }
        } else {
            if (compressedSize != vectorSize * 352) {
                ErrorReporter.reportInvalidState("Kyber PolyVecCompressedBytes neither 320 * KyberK or 352 * KyberK!");
                return null;
            }
            // 11 bits per coefficient
            short[] t = new short[8];
            int pos = 0;
            for (int i = 0; i < vectorSize; i++) {
                for (int j = 0; j < 32; j++) {
                    for (int k = 0; k < 8; k++) {
                        t[k] = (short) (int) ((((long) ((short[]) bpPolys[i].data)[j * 8 + k] << 11) + 1664L) * 645084L
                                >> 31 & 0x7ffL);
                    }
                    // Eight 11-bit values make 88 bits, or 11 bytes, packed low bits first; 32
                    // groups give 352 bytes per polynomial.
                    compressedVector[pos] = (byte) t[0];
                    compressedVector[pos + 1] = (byte) (t[0] >> 8 | t[1] << 3);
                    compressedVector[pos + 2] = (byte) (t[1] >> 5 | t[2] << 6);
                    compressedVector[pos + 3] = (byte) (t[2] >> 2);
                    compressedVector[pos + 4] = (byte) (t[2] >> 10 | t[3] << 1);
                    compressedVector[pos + 5] = (byte) (t[3] >> 7 | t[4] << 4);
                    compressedVector[pos + 6] = (byte) (t[4] >> 4 | t[5] << 7);
                    compressedVector[pos + 7] = (byte) (t[5] >> 1);
                    compressedVector[pos + 8] = (byte) (t[5] >> 9 | t[6] << 2);
                    compressedVector[pos + 9] = (byte) (t[6] >> 6 | t[7] << 5);
                    compressedVector[pos + 10] = (byte) (t[7] >> 3);
                    pos += 11;
                }
            }
        }
        int vectorBytes = this.polyVecCompressedBytes;
        // The ciphertext starts with the packed bp; the packed v follows at offset
        // polyVecCompressedBytes.
        System.arraycopy(compressedVector, 0, cipherText, 0, vectorBytes);
        byte[] t8 = new byte[8];
        int polyBytes = v.size;
        byte[] compressedPoly = new byte[polyBytes];
        v.conditionalSubQ();
        // v.size selects 4-bit (128 bytes) or 5-bit (160 bytes) packing of 256 coefficients; for
        // 4-bit, 32 groups × 4 bytes = 128.
        if (polyBytes == 128) {
            // 4 bits per coefficient
            int pos = 0;
            for (int i = 0; i < 32; i++) {
                for (int j = 0; j < 8; j++) {
                    t8[j] = (byte) (((((short[]) v.data)[i * 8 + j] << 4) + 1665) * 80635 >> 28 & 0xf);
                }
                // Two 4-bit values share each byte, low nibble first.
                compressedPoly[pos] = (byte) (t8[0] | t8[1] << 4);
                compressedPoly[pos + 1] = (byte) (t8[2] | t8[3] << 4);
                compressedPoly[pos + 2] = (byte) (t8[4] | t8[5] << 4);
                compressedPoly[pos + 3] = (byte) (t8[6] | t8[7] << 4);
                pos += 4;
            }
        } else {
            if (polyBytes != 160) {
                ErrorReporter.reportInvalidState("PolyCompressedBytes is neither 128 or 160!");
                return null;
            }
            // 5 bits per coefficient
            int pos = 0;
            for (int i = 0; i < 32; i++) {
                for (int j = 0; j < 8; j++) {
                    t8[j] = (byte) (((((short[]) v.data)[i * 8 + j] << 5) + 1664) * 40318 >> 27 & 0x1f);
                }
                // Eight 5-bit values make 40 bits, packed into 5 bytes.
                compressedPoly[pos] = (byte) (t8[0] | t8[1] << 5);
                compressedPoly[pos + 1] = (byte) (t8[1] >> 3 | t8[2] << 2 | t8[3] << 7);
                compressedPoly[pos + 2] = (byte) (t8[3] >> 1 | t8[4] << 4);
                compressedPoly[pos + 3] = (byte) (t8[4] >> 4 | t8[5] << 1 | t8[6] << 6);
                compressedPoly[pos + 4] = (byte) (t8[6] >> 2 | t8[7] << 3);
                pos += 5;
            }
        }
        System.arraycopy(compressedPoly, 0, cipherText, vectorBytes, this.polyCompressedBytes);
        return cipherText;
    }

    /**
     * Each entry is sampled from the XOF absorbed with seed and two index bytes. First, xofBlocks
     * × 168 = 504 bytes are squeezed into a buffer with 2 spare bytes; while fewer than 256
     * coefficients have been accepted, more output is squeezed and parsed.
     */
    public final void generateMatrix(PolyVector[] matrix, byte[] seed, boolean transposed) {
        XofHasher xofHasher = this.xofHasher;
        xofHasher.getClass();
        ShakeDigest shakeDigest = xofHasher.xofDigest;
        int length = this.xofBlocks * 168;
        byte[] buf = new byte[length + 2];
        int i = 0;
        while (true) {
            int kyberK = this.kyberK;
            if (i >= kyberK) {
                return;
            }
            for (int j = 0; j < kyberK; j++) {
                if (transposed) {
                    xofHasher.absorb(seed, (byte) i, (byte) j);
                } else {
                    xofHasher.absorb(seed, (byte) j, (byte) i);
                }
                shakeDigest.doOutput(0, length, buf);
                int ctr = rejectUniform(((PolyVector[]) matrix[i].data)[j], 0, 256, buf, length);
                int bufLength = length;
                while (ctr < 256) {
                    // Keep the unused tail bytes and squeeze more output after them.
                    int off = bufLength % 3;
                    for (int k = 0; k < off; k++) {
                        buf[k] = buf[bufLength - off + k];
                    }
                    shakeDigest.doOutput(off, 336, buf);
                    bufLength = off + 168;
                    // ctr is passed as the offset so new coefficients follow those already
                    // written, and only 256 − ctr more are requested.
                    ctr += rejectUniform(((PolyVector[]) matrix[i].data)[j], ctr, 256 - ctr, buf, bufLength);
                }
            }
            i++;
        }
    }

    // Reads 12-bit candidates from the buffer and keeps those below q.
    public static int rejectUniform(PolyVector poly, int offset, int length, byte[] buf, int bufLength) {
        int ctr = 0;
        int pos = 0;
        // Each 3 bytes give two candidates: val0 is b0 plus the low 4 bits of b1, and val1 is the
        // high 4 bits of b1 plus the third byte shifted up by 4. For example, 0xFF, 0x0F, 0x00
        // gives 4095 (rejected) and 0 (kept). The loop ends once length values are written or
        // fewer than 3 bytes remain, and returns how many were written from poly.data[offset].
        while (ctr < length && pos + 3 <= bufLength) {
            short b0 = (short) (buf[pos] & 0xff);
            short b1 = (short) (buf[pos + 1] & 0xff);
            short val0 = (short) ((b0 | b1 << 8) & 0xfff);
            pos += 2;
            short val1 = (short) (((short) (buf[pos] & 0xff) << 4 | b1 >> 4) & 0xfff);
            if (val0 < 3329) {
                ((short[]) poly.data)[offset + ctr] = val0;
                ctr++;
            }
            // ctr is checked again so val1 is dropped when val0 filled the last requested slot.
            if (ctr < length && val1 < 3329) {
                ((short[]) poly.data)[offset + ctr] = val1;
                ctr++;
            }
            pos++;
        }
        return ctr;
    }

    /**
     * Sizes are read from params once. xofBlocks is fixed at 3, so the first squeeze in
     * generateMatrix is 504 bytes, and getClass() rejects a null XOF hasher.
     */
    public KyberIndcpaEngine(KyberSettings params) {
        this.params = params;
        this.kyberK = params.kyberK;
        this.indCpaKeyBytes = params.indCpaKeyBytes;
        this.polyVecBytes = params.polyVecBytes;
        this.cipherTextBytes = params.cipherTextBytes;
        this.polyVecCompressedBytes = params.polyVecCompressedBytes;
        this.polyCompressedBytes = params.polyCompressedBytes;
        XofHasher xofHasher = params.xofHasher;
        this.xofHasher = xofHasher;
        xofHasher.getClass();
        this.xofBlocks = 3;
    }
}
