package unnamed;

import android.graphics.PathMeasure;

/**
 * Default factories: INSTANCE is the default of a value that must be provided, LAZY_MODE makes a
 * path measurer.
 */
public final class GlobalSettings extends LambdaBase implements BlockingTask {
    public static final GlobalSettings INSTANCE = new GlobalSettings(0);
    public static final GlobalSettings LAZY_MODE = new GlobalSettings(1);
    public final int kind;

    public GlobalSettings(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        // Kind 0 has no default, so reading a value that was never provided throws. Every other
        // kind builds a new path measurer on each call.
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("CompositionLocal value not present");
            default:
                return new PathSegmentExtractor(new PathMeasure());
        }
    }
}
