package unnamed;

/** Decodes ECIES sender keys on one curve. */
public final class KeyDecoder {
    /**
     * Fixed at construction: one decoder serves one curve only.
     */
    public final CurveSpec curve;

    public KeyDecoder(CurveSpec curve) {
        this.curve = curve;
    }
}
