package unnamed;

/** An EC public key: the point Q = d·G, normalized. */
public final class ECPublicKeyParams extends ECDomainParams {
    public final ECPointValue publicPoint;

    /**
     * A null point fails here, before normalize() is called on it.
     */
    public ECPublicKeyParams(ECPointValue publicPoint, ParameterSet parameters) {
        // The flag is false for this public key and true in EcPrivateKeyParams.
        super(false, parameters);
        if (publicPoint == null) {
            throw new NullPointerException("publicPoint");
        }
        // The checks and the stored field both use the normalized form, so equal points compare
        // the same afterwards.
        ECPointValue q = publicPoint.normalize();
        if (q.isInfinity() || !q.isValid()) {
            throw new IllegalArgumentException("invalid public point");
        }
        this.publicPoint = q;
    }
}
