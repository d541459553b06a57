package unnamed;

/** The two public points (static r and ephemeral s) that a unified agreement combines. */
public final class RawSignature implements EncodeInput {
    public final ECPointValue rValue;
    public final ECPointValue sValue;

    /**
     * Both points are stored exactly as given; nothing is validated here.
     */
    public RawSignature(ECPointValue rValue, ECPointValue sValue) {
        this.rValue = rValue;
        this.sValue = sValue;
    }
}
