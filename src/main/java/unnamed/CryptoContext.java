package unnamed;

/** The crypto services context in force: its name and the largest permitted key strength. */
public final class CryptoContext {
    public final String name;
    /**
     * The registry default sets this to Integer.MAX_VALUE.
     */
    public final int maxStrength;

    public CryptoContext(String name, int maxStrength) {
        this.name = name;
        this.maxStrength = maxStrength;
    }
}
