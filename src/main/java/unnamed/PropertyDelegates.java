package unnamed;

/** The delegated semantics properties, in declaration order. */
public final class PropertyDelegates {
    /**
     * Kept in declaration order, so an index into this array always picks the same property.
     */
    public static final PropertyRef[] properties = {
            new PropertyRef("stateDescription"), new PropertyRef("progressBarRangeInfo"), new PropertyRef("paneTitle"),
            new PropertyRef("liveRegion"), new PropertyRef("focused"), new PropertyRef("isEditable"),
    };

    private PropertyDelegates() {}
}
