/*
 * Base layout measurer whose four intrinsic-size queries always throw IllegalStateException with
 * the stored message, so any intrinsic measurement of such a node fails. A null message makes each
 * query throw NullPointerException instead.
 */
package unnamed;

import java.util.List;

public abstract class UnsupportedLayoutNode implements LayoutMeasurer {
    public final String message;

    public UnsupportedLayoutNode(String str) {
        this.message = str;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
