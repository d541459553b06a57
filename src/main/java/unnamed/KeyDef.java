package unnamed;

/**
 * One key of a custom second-screen keyboard: its name, the label it shows, what it sends and its
 * size in grid cells.
 */
public final class KeyDef {
    public final String name;
    public final String label;
    public final KeySpec spec;
    public final int width;
    public final int height;

    /**
     * Name, label and spec must not be null. Width and height are not range-checked.
     */
    public KeyDef(String name, String label, KeySpec spec, int width, int height) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (label == null) {
            throw new NullPointerException("label");
        }
        if (spec == null) {
            throw new NullPointerException("spec");
        }
        this.name = name;
        this.label = label;
        this.spec = spec;
        this.width = width;
        this.height = height;
    }

    /**
     * Data-class copy: bit 0 of mask keeps the name, bits 1 to 4 keep label, spec, width and height
     * instead of the values given.
     */
    public static KeyDef copy(KeyDef source, String label, KeySpec spec, int width, int height, int mask) {
        // A set bit keeps the source value and a clear bit takes the argument. For example, mask 6
        // keeps label and spec and uses the given width and height. The name always comes from
        // source.
        String newLabel = (mask & 2) != 0 ? source.label : label;
        KeySpec newSpec = (mask & 4) != 0 ? source.spec : spec;
        int newWidth = (mask & 8) != 0 ? source.width : width;
        int newHeight = (mask & 16) != 0 ? source.height : height;
        // A clear label or spec bit with a null argument fails in the constructor.
        return new KeyDef(source.name, newLabel, newSpec, newWidth, newHeight);
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public KeySpec getSpec() {
        return this.spec;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyDef)) {
            return false;
        }
        KeyDef key = (KeyDef) other;
        // Compares the same five fields that hashCode uses, so equal keys hash equally.
        return this.name.equals(key.name) && this.label.equals(key.label) && this.spec.equals(key.spec)
                && this.width == key.width && this.height == key.height;
    }

    @Override
    public int hashCode() {
        // Combines fields as ((((name*31+label)*31+spec)*31+width)*31+height). Int overflow just
        // wraps.
        int result = this.name.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + this.spec.hashCode();
        result = result * 31 + this.width;
        return result * 31 + this.height;
    }

    @Override
    public String toString() {
        return "KeyDef(name=" + this.name + ", label=" + this.label + ", spec=" + this.spec
                + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
