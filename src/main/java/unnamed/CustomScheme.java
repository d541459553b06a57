package unnamed;

import java.util.Objects;

/** A saved custom key scheme of the second screen: its id, name and layout. */
public final class CustomScheme {
    private final String id;
    private final String name;
    private final KeyLayout layout;

    public CustomScheme(String id, String name, KeyLayout layout) {
        this.id = id;
        this.name = name;
        this.layout = layout;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public KeyLayout getLayout() {
        return layout;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CustomScheme)) {
            return false;
        }
        CustomScheme that = (CustomScheme) other;
        // Equality uses id, name and layout together, so a renamed scheme with the same id is not
        // equal to its earlier form; hashCode uses the same three fields.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(layout, that.layout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, layout);
    }
}
