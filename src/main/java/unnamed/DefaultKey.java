/*
 * Singleton JsonElement whose equals matches any DefaultKey and whose hashCode comes from the
 * class, so the two stay consistent.
 */
package unnamed;

public final class DefaultKey
extends JsonElement {

    public static final DefaultKey INSTANCE;

    public final boolean equals(Object object) {
        return object instanceof DefaultKey;
    }

    public final int hashCode() {
        return DefaultKey.class.hashCode();
    }

    static {
        INSTANCE = new DefaultKey();
    }
}
