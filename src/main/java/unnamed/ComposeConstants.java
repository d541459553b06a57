package unnamed;

/**
 * The layout node factory and the setters of its properties used while composing.
 */
public final class ComposeConstants {
    private ComposeConstants() {}

    public static final Function0 CONSTRUCTOR = LayoutNode::new;
    /**
     * Each setter is a separate shared marker, told apart by its index.
     */
    public static final DefaultMarker SET_MEASURE_POLICY = new DefaultMarker(0);
    public static final DefaultMarker SET_LOCAL_MAP = new DefaultMarker(1);
    public static final DefaultMarker SET_COMPOSITE_KEY_HASH = new DefaultMarker(2);
    public static final DefaultMarker SET_MODIFIER = new DefaultMarker(3);
}
