package unnamed;

/** A Dilithium public key: the matrix seed rho and the packed vector t1. */
public final class DilithiumPublicKeyParameters extends BlockBase {
    public final byte[] rho;
    public final byte[] t1;

    public DilithiumPublicKeyParameters(DilithiumParams params, byte[] rho, byte[] t1) {
        super(params, false);
        this.rho = AnimationUtil.copy(rho);
        this.t1 = AnimationUtil.copy(t1);
    }

    /** rho followed by t1. */
    public byte[] getEncoded() {
        // No length prefix separates the parts; rho's length must be known to split them.
        return AnimationUtil.concatenate(rho, t1);
    }
}
