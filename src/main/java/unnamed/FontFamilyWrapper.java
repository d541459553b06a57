package unnamed;

/**
 * A generic font family the platform knows by name (sans-serif, monospace, ...).
 */
public class FontFamilyWrapper {
    public final String familyName;
    public final String displayName;

    public FontFamilyWrapper(String familyName, String displayName) {
        this.familyName = familyName;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        // Shows the display name, not the family name the platform uses.
        return this.displayName;
    }
}
