package unnamed;

/**
 * The state of a subcompose layout: its node, the scopes its measure policy runs in and how many
 * slots the current pass composed (main and precompose passes counted apart).
 */
public final class SubcomposeState {
    public final LayoutNode node;
    /**
     * Main and precompose passes each get their own scope, so neither sees the other's scope
     * state. Both counts start at 0.
     */
    public final MeasureScopeImpl scope = new MeasureScopeImpl();
    public final MeasureScopeImpl precomposeScope = new MeasureScopeImpl();
    public int currentCount;
    public int precomposeCount;

    public SubcomposeState(LayoutNode node) {
        this.node = node;
    }
}
