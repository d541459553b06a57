package unnamed;

/** The key of one semantics property. */
public final class SemanticsKey {
    /**
     * The name is used only by toString. SemanticsKey keeps Object's equals, so two keys with the
     * same name are still different keys.
     */
    public final String name;
    /** Whether a node with this property is important for accessibility, so it hides what lies behind it. */
    public final boolean blocksClip;

    public SemanticsKey(String name) {
        this(name, false);
    }

    public SemanticsKey(String name, boolean blocksClip) {
        this.name = name;
        this.blocksClip = blocksClip;
    }

    @Override
    public String toString() {
        return "SemanticsKey: " + name;
    }
}
