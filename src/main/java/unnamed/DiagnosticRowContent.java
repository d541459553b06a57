package unnamed;

import com.limelight.preferences.CapabilityDiagnosticActivity;

import java.util.List;

/** The composable content of one capability-diagnostics row: the activity renders the item at that index. */
public final class DiagnosticRowContent implements TripleFunction {
    public final List items;
    public final CapabilityDiagnosticActivity activity;

    public DiagnosticRowContent(List items, CapabilityDiagnosticActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Object apply(Object index, Object composer, Object changed) {
        // index arrives boxed as a Number. changed is ignored, and 0 is passed on instead.
        activity.renderItem((PanelItem) items.get(((Number) index).intValue()), (Composer) composer, 0);
        // Returns Unit because the function interface needs a value.
        return Unit.INSTANCE;
    }
}
