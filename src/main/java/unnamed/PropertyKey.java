package unnamed;

/** A key of a semantics property, named for debugging. */
public final class PropertyKey {
    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The prefix marks the key's kind in debug output, before its name.
        return "AccessibilityKey: " + name;
    }
}
