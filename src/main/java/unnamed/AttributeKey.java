package unnamed;

/** A key of a creation attribute. */
public final class AttributeKey {
    /** The key under which the value is stored. */
    public static final AttributeKey ID_16 = new AttributeKey(16);
    /**
     * There is no equals override, so keys with equal ids are still distinct objects.
     */
    public final int id;

    public AttributeKey(int id) {
        this.id = id;
    }
}
