package unnamed;

/** Name of one stored preference value; keys with the same name are equal. */
public final class t03 {
    public final String a;

    public t03(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use only the name, so keys made separately still match in a map.
        return other instanceof t03 && a.equals(((t03) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
