package unnamed;

import java.util.Map;

/**
 * The result of a subcompose measure pass: the policy's result, whose placement first restores the
 * count of slots the pass composed (kind 1: main pass, 0: precompose pass).
 */
public final class SubcomposeLayoutResult implements MeasureResult {
    public final MeasureResult result;
    public final SubcomposeState state;
    public final int count;
    public final MeasureResult delegate;
    public final int kind;

    public SubcomposeLayoutResult(MeasureResult result, SubcomposeState state, int count, MeasureResult delegate, int kind) {
        this.result = result;
        this.state = state;
        this.count = count;
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public Map getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    @Override
    public Callback getCallback() {
        return this.delegate.getCallback();
    }

    @Override
    public void placeChildren() {
        // Any kind but 1 counts as a precompose pass.
        if (this.kind == 1) {
            // The count is stored before the policy's placement runs.
            this.state.currentCount = this.count;
        } else {
            this.state.precomposeCount = this.count;
        }
        this.result.placeChildren();
    }
}
