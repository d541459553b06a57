/*
 * Supplier whose getValue result depends on mode. Mode 0 completes the owner's active job and
 * returns Unit, mode 1 reports whether scrolling is free of drag and overscroll, and any other
 * value returns the owner's scrollEnabled. The mode is fixed at construction, so each instance
 * always answers the same question.
 */
package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollStateSupplier extends LambdaBase implements ValueSupplier2
{
    public final int mode;
    public final ScrollController owner;

    public OverscrollStateSupplier(ScrollController owner, int mode)
    {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object getValue()
    {
        int i = mode;

        ScrollController owner = this.owner;

        switch (i)
        {
            // A missing active job is skipped; Unit is returned either way.
            case 0:
                JobHandle vn = owner.activeJob;
                if (vn != null) {
                    vn.complete(CompletionSignals.DONE);
                }
                return Unit.INSTANCE;
            case 1:
            {
                OverscrollEffect scheduler = owner.overscrollEffect;
                boolean isDragging;
                // An active tracker counts as dragging at once, and the edge effects are not
                // checked.
                if (!scheduler.tracker.isActive()) {
                    EdgeEffectHolder state = scheduler.effectHolder;
                    if (state != null)
                    {
                        // any edge still stretched counts as overscroll
                        EdgeEffects edge = state.effects;
                        EdgeEffect left = edge.left;

                        // Below API 31 each distance reads as 0, so there only the tracker
                        // decides. Edges are checked left, top, right, bottom, and the first
                        // nonzero distance stops the search.
                        if (left != null && (Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(left) : 0.0F) != 0.0F) {
                            isDragging = true;
                        } else {
                            EdgeEffect top = edge.top;

                            if (top != null && (Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(top) : 0.0F) != 0.0F) {
                                isDragging = true;
                            } else {
                                EdgeEffect right = edge.right;

                                if (right != null && (Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(right) : 0.0F) != 0.0F) {
                                    isDragging = true;
                                } else {
                                    EdgeEffect bottom = edge.bottom;

                                    isDragging = bottom != null && (Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(bottom) : 0.0F) != 0.0F;
                                }
                            }
                        }
                    }
                    else
                    {
                        isDragging = false;
                    }
                } else {
                    isDragging = true;
                }
                // The result is inverted: true means no drag and no stretched edge, for example an
                // idle tracker with all four distances at 0.
                return Boolean.valueOf(!isDragging);
            }
            default:
                return owner.scrollEnabled;
        }
    }
}
