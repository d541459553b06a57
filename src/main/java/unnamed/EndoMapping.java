package unnamed;

/** A curve endomorphism given by the x-scale it applies to points (e.g. secp256k1's beta). */
public final class EndoMapping {
    public final AnimationUtil pointMap;

    public EndoMapping(AnimationUtil pointMap) {
        this.pointMap = pointMap;
    }
}
