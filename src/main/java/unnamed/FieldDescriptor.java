/*
 * Immutable pair of a field name and a property map, compared by value, so descriptors with equal
 * names and equal maps are equal and hash alike.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    /** The name of the field. */
    public final String name;
    /**
     * Additional properties that characterize this field.
     */
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** Returns a {@link FieldDescriptor} with the given name and no other properties. */
    public static FieldDescriptor ofName(String name) {
        // Uses the shared immutable empty map, so descriptors built here have no properties to
        // change.
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof FieldDescriptor)) {
                return false;
            }
            FieldDescriptor f = (FieldDescriptor) o;
            // Both the name and the whole map must match; map equality ignores entry order.
            if (!this.name.equals(f.name) || !this.properties.equals(f.properties)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Name hash times 31 plus the map hash, built from the same two fields that equals
        // compares.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
