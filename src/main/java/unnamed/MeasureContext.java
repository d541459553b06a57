package unnamed;

/** The measure scope of a layout: the policy that measures its children. */
public final class MeasureContext {
    /**
     * The policy used to measure this layout's children.
     */
    public final LayoutMeasurePolicy runtime;

    public MeasureContext(LayoutMeasurePolicy runtime) {
        this.runtime = runtime;
    }
}
