package unnamed;

/** Semantics property keys. */
public final class PropertyKeys {
    /**
     * The key for whether a node is editable, shown as IsEditable when printed.
     */
    public static final PropertyKey flagKey = new PropertyKey("IsEditable");

    private PropertyKeys() {}
}
