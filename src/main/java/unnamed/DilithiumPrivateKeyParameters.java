/*
 * Holds a Crystals Dilithium private key as separate byte segments. One constructor slices a
 * packed encoding with sizes chosen by the security level; the other copies each segment it is
 * given. getEncoded joins the segments back in encoding order, and getPublicParameters builds a
 * public key from rho and t1. t1 is not in the packed encoding and comes only from a supplied
 * public key.
 */
package unnamed;

public final class DilithiumPrivateKeyParameters extends BlockBase {
    public final byte[] key;
    public final byte[] rho;
    public final byte[] s1;
    public final byte[] s2;
    public final byte[] t0;
    public final byte[] t1;
    public final byte[] tr;

    public final DilithiumPublicKeyParameters getPublicParameters() {
        DilithiumPublicKeyParameters dilithiumPublicKeyParameters;
        // When this key was decoded without a public key, t1 is null and is passed on as such.
        dilithiumPublicKeyParameters = new DilithiumPublicKeyParameters((DilithiumParams) this.params, this.rho, this.t1);
        return dilithiumPublicKeyParameters;
    }

    public final byte[] getEncoded() {
        // The order must match the slicing in the decoding constructor, so that encoding and
        // decoding give back the same segments.
        return AnimationUtil.concatenate(new byte[][]{this.rho, this.key, this.tr, this.s1, this.s2, this.t0});
    }

    public DilithiumPrivateKeyParameters(DilithiumParams dilithiumParams,
                                         byte[] encoding,
                                         DilithiumPublicKeyParameters dilithiumPublicKeyParameters) {
        super(dilithiumParams, true);
        int mode = dilithiumParams.level;
        new ShakeDigest(256);
        int polyEtaBytes = 96;
        int s1Count;
        int s2Count;
        int gamma1;
        // Level 2 uses 4 s1 and 4 s2 polynomials. Level 3 uses 5 and 6 with 128-byte eta
        // polynomials. Level 5 uses 7 and 8. Any other level fails.
        if (mode != 2) {
            s1Count = 5;
            if (mode != 3) {
                if (mode != 5) {
                    Preconditions2.fail(FormatUtils.wrapNumber(mode, "The mode ", "is not supported by Crystals Dilithium!"));
                    throw null;
                }
                s2Count = 8;
                s1Count = 7;
                gamma1 = 524288;
            } else {
                s2Count = 6;
                gamma1 = 524288;
                polyEtaBytes = 128;
            }
        } else {
            s1Count = 4;
            s2Count = 4;
            gamma1 = 131072;
        }
        new ShakeDigest(128);
        new ShakeDigest(256);
        if (gamma1 != 131072 && gamma1 != 524288) {
            ErrorReporter.reportInvalidState("Wrong Dilithium Gamma1!");
            throw null;
        }
        this.rho = AnimationUtil.copyRange(0, 32, encoding);
        this.key = AnimationUtil.copyRange(32, 64, encoding);
        this.tr = AnimationUtil.copyRange(64, 128, encoding);
        // The layout is rho (32 bytes), key (32), tr (64), then s1 and s2 at polyEtaBytes per
        // polynomial, then t0 at 416 bytes per s2 polynomial. For level 2, s1 ends at
        // 4*96+128=512, s2 at 896, and t0 at 896+4*416=2560.
        int s1End = s1Count * polyEtaBytes + 128;
        this.s1 = AnimationUtil.copyRange(128, s1End, encoding);
        int s2End = polyEtaBytes * s2Count + s1End;
        this.s2 = AnimationUtil.copyRange(s1End, s2End, encoding);
        this.t0 = AnimationUtil.copyRange(s2End, s2Count * 416 + s2End, encoding);
        if (dilithiumPublicKeyParameters != null) {
            this.t1 = AnimationUtil.copy(dilithiumPublicKeyParameters.t1);
            return;
        }
        this.t1 = null;
    }

    public DilithiumPrivateKeyParameters(DilithiumParams dilithiumParams,
                                         byte[] rho,
                                         byte[] key,
                                         byte[] tr,
                                         byte[] s1,
                                         byte[] s2,
                                         byte[] t0,
                                         byte[] t1) {
        super(dilithiumParams, true);
        this.rho = AnimationUtil.copy(rho);
        this.key = AnimationUtil.copy(key);
        this.tr = AnimationUtil.copy(tr);
        this.s1 = AnimationUtil.copy(s1);
        this.s2 = AnimationUtil.copy(s2);
        this.t0 = AnimationUtil.copy(t0);
        this.t1 = AnimationUtil.copy(t1);
    }
}
