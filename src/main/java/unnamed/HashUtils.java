package unnamed;

/** hashCode building steps. */
public final class HashUtils {
    private HashUtils() {}

    /** (hash + bits of value) * multiplier: folds one float into a running hash. */
    public static int mixFloat(float value, int hash, int multiplier) {
        // floatToIntBits maps every NaN to one value but keeps 0f and -0f apart.
        return (hash + Float.floatToIntBits(value)) * multiplier;
    }
}
