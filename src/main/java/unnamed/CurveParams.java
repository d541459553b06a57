package unnamed;

/** How (p, q, g) parameters were generated: the seed and the counter of the search. */
public final class CurveParams {
    public final byte[] seed;
    /**
     * Kept with the seed; both are needed to repeat the generation.
     */
    public final int counter;

    public CurveParams(byte[] seed, int counter) {
        this.seed = AnimationUtil.copy(seed);
        this.counter = counter;
    }
}
