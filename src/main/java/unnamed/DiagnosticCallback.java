/*
 * Two-argument callback that redraws diagnostics on a CapabilityDiagnosticActivity, using time
 * bounds, value bounds and two state suppliers captured at construction. On invoke, the first
 * argument is passed on as a Composer. The second must be a non-null Integer, because it is cast
 * and unboxed. renderDiagnostics then runs with ViewUtils.spreadBits(1) as its last argument, and
 * Unit.INSTANCE is returned.
 */
package unnamed;

import com.limelight.preferences.CapabilityDiagnosticActivity;

public final class DiagnosticCallback implements Function2 {
    public final long endMillis;
    public final ValueSupplier2 rightState;
    public final long maxValue;
    public final long startMillis;
    public final ValueSupplier2 leftState;
    public final long minValue;
    public final CapabilityDiagnosticActivity activity;

    public DiagnosticCallback(CapabilityDiagnosticActivity activity, long startMillis, long endMillis, long minValue, long maxValue, ValueSupplier2 leftState, ValueSupplier2 rightState, int dummy1) {
        this.activity = activity;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.leftState = leftState;
        this.rightState = rightState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).intValue();
        CapabilityDiagnosticActivity activity2 = this.activity;
        int n = CapabilityDiagnosticActivity.stable;
        n = ViewUtils.spreadBits(1);
        activity2.renderDiagnostics(this.startMillis, this.endMillis, this.minValue, this.maxValue, this.leftState, this.rightState, (Composer)object, n);
        return Unit.INSTANCE;
    }
}
