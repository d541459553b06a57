package unnamed;

/** A GOST 28147 key with the S-box (mask) to use; a null mask means the default S-box. */
public final class MaskedKeyParams extends ParametersHolder {
    /**
     * Kept here as well as being passed to the base class.
     */
    public final EncodeInput key;
    public final byte[] mask;

    public MaskedKeyParams(EncodeInput key, byte[] mask) {
        super(key);
        this.key = key;
        this.mask = AnimationUtil.copy(mask);
    }
}
