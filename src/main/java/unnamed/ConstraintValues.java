package unnamed;

public final class ConstraintValues {
    private ConstraintValues() {}

    /**
     * Packs three values of 20 bits each into one long, the first in the highest bits.
     */
    public static long create(int first, int second, int third) {
        // Each value keeps only its low 20 bits; any higher bits are dropped without error.
        return ((long) (first & 0xFFFFF) << 40) | ((long) (second & 0xFFFFF) << 20) | (third & 0xFFFFF);
    }
}
