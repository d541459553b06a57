/*
 * Dilithium parameter sets for security levels 2, 3 and 5, with eta and tau derived from the level
 * in the constructor.
 */
package unnamed;

/**
 * Parameter classes for Crystal Dilithium.
 */
public final class DilithiumParams {
    public static final DilithiumParams DILITHIUM2 = new DilithiumParams("dilithium2", 2);
    public static final DilithiumParams DILITHIUM3 = new DilithiumParams("dilithium3", 3);
    public static final DilithiumParams DILITHIUM5 = new DilithiumParams("dilithium5", 5);

    public final String name;
    public final int level;
    public final int eta;
    public final int tau;

    public DilithiumParams(String name, int level) {
        this.name = name;
        this.level = level;
        this.eta = level == 3 ? 4 : 2;
        // Any level other than 2 or 3, not only 5, falls through to 60.
        this.tau = level == 2 ? 39 : level == 3 ? 49 : 60;
    }
}
