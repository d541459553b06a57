package unnamed;

/**
 * The DMA consent string an app reported; DEFAULT when it reported none.
 */
public final class DmaConsent {
    public static final DmaConsent DEFAULT = new DmaConsent("");
    public final String value;

    public DmaConsent(String value) {
        this.value = value;
    }

    public static DmaConsent fromString(String text) {
        // Null and empty text both map to the shared DEFAULT instance.
        return text == null || text.isEmpty() ? DEFAULT : new DmaConsent(text);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is by value, so a new instance with an empty value equals DEFAULT.
        return o instanceof DmaConsent && value.equals(((DmaConsent) o).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
