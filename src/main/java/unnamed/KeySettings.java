package unnamed;

/** The parameter set that a block of key material belongs to, known by name. */
public final class KeySettings {
    public final String name;

    public KeySettings(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints as the bare name, so logs show the parameter set.
        return name;
    }
}
