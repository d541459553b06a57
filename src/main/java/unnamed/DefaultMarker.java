package unnamed;

/**
 * A setter of one property of a layout node (applied by Updater.set while composing), or the
 * default marker an arrangement prints for its absent alignment.
 */
public final class DefaultMarker implements Function2 {
    public static final DefaultMarker DEFAULT_ALIGNMENT = new DefaultMarker(-1);

    public final int kind;

    public DefaultMarker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node, Object value) {
        LayoutNode layoutNode = (LayoutNode) node;
        switch (this.kind) {
            case 0:
                layoutNode.measurePolicy = (MeasurePolicy) value;
                break;
            case 1:
                layoutNode.localMap = value;
                break;
            case 2:
                layoutNode.compositeKeyHash = ((Number) value).intValue();
                break;
            case 3:
                layoutNode.modifier = (ScopeState) value;
                break;
            default:
                throw new IllegalStateException("Not a node setter");
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return this.kind == -1 ? "null" : "NodeSetter(" + this.kind + ")";
    }
}
