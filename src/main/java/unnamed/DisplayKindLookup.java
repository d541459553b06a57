package unnamed;

/** Finds the DisplayKind by the name the host uses. */
public final class DisplayKindLookup {
    private DisplayKindLookup() {}

    /** The kind whose value equals name, or null for null or an unknown name. */
    public static DisplayKind fromValue(String name) {
        for (DisplayKind kind : DisplayKind.values()) {
            // equals is called on the constant's value, so a null name is safe and matches
            // nothing.
            if (kind.value.equals(name)) {
                return kind;
            }
        }
        return null;
    }
}
