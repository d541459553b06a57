package unnamed;

/** The semantics property keys autofill reads. */
public final class SemanticsProperties {
    private SemanticsProperties() {}

    /**
     * Every key here uses the one-argument constructor, so blocksClip is false for all of them.
     * Lookups need these very instances, because a new key with the same name is not equal to
     * them.
     */
    public static final SemanticsKey contentDescription = new SemanticsKey("ContentDescription");
    public static final SemanticsKey contentDataType = new SemanticsKey("ContentDataType");
    /**
     * The field name differs from the key's name; toString shows ContentType.
     */
    public static final SemanticsKey autofillOptions = new SemanticsKey("ContentType");
    public static final SemanticsKey editableText = new SemanticsKey("EditableText");
    public static final SemanticsKey focused = new SemanticsKey("Focused");
    public static final SemanticsKey maxTextLength = new SemanticsKey("MaxTextLength");
    public static final SemanticsKey sensitiveData = new SemanticsKey("IsSensitiveData");
    public static final SemanticsKey role = new SemanticsKey("Role");
    public static final SemanticsKey selected = new SemanticsKey("Selected");
    public static final SemanticsKey toggleableState = new SemanticsKey("ToggleableState");
    public static final SemanticsKey password = new SemanticsKey("Password");
    public static final SemanticsKey text = new SemanticsKey("Text");
    public static final SemanticsKey isPopup = new SemanticsKey("IsPopup");
    public static final SemanticsKey isDialog = new SemanticsKey("IsDialog");
    /** Marks the links inside a text node, which are published as spans, not as children. */
    public static final SemanticsKey linkTestMarker = new SemanticsKey("LinkTestMarker");
}
