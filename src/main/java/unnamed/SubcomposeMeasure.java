/*
 * Measures a subcompose layout. It copies layout direction, density and font scale into the
 * subcompose scope, then runs the measure policy. In lookahead, or when the state's node has no
 * root, it resets currentCount and measures with the main scope. Otherwise it resets
 * precomposeCount and measures with the precompose scope. Both paths wrap the result with the
 * state, the count after measuring and a final 1 or 0.
 */
package unnamed;

import java.util.List;

public final class SubcomposeMeasure extends UnsupportedLayoutNode {
    public final SubcomposeState state;
    public final Function2 measurePolicy;

    public SubcomposeMeasure(SubcomposeState subcomposeState, Function2 measurePolicy, String str) {
        super(str);
        this.state = subcomposeState;
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final MeasureResult measure(LayoutDirectionSource measureScope, List list, long j) {
        int i;
        SubcomposeState subcomposeState = this.state;
        MeasureScopeImpl subcomposeMeasureScope = subcomposeState.scope;
        // These values are set before the policy runs, because it receives this scope object.
        subcomposeMeasureScope.layoutDirection = measureScope.getLayoutDirection();
        subcomposeMeasureScope.density = measureScope.getDensity();
        subcomposeMeasureScope.fontScale = measureScope.getFontScale();
        boolean isLookingAhead = measureScope.isLookingAhead();
        Function2 function2 = this.measurePolicy;
        if (isLookingAhead || subcomposeState.node.root == null) {
            // Resetting the counter makes the count read back afterwards cover only this measure
            // call.
            subcomposeState.currentCount = 0;
            MeasureResult result = (MeasureResult)function2.invoke(subcomposeMeasureScope, new Constraints(j));
            int i2 = subcomposeState.currentCount;
            return new SubcomposeLayoutResult(result, subcomposeState, i2, result, 1);
        }
        // The precompose path keeps its own counter, so it leaves currentCount untouched.
        subcomposeState.precomposeCount = 0;
        MeasureResult result2 = (MeasureResult)function2.invoke(subcomposeState.precomposeScope, new Constraints(j));
        i = subcomposeState.precomposeCount;
        return new SubcomposeLayoutResult(result2, subcomposeState, i, result2, 0);
    }
}
