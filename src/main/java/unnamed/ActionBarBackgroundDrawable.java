/*
 * Paints an action bar container's backgrounds by reading the container's fields at each call, so
 * it follows changes to split and stacked state. In split mode only mSplitBackground is used, for
 * both drawing and outline; otherwise mBackground is used, with mStackedBackground painted over it
 * while stacking is on. Alpha and color filter requests are ignored, and opacity reports 0, which
 * is PixelFormat.UNKNOWN.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        // In split mode the outline comes from mSplitBackground, but only when a split background
        // exists.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.getOutline(outline);
            }
        } else {
            Drawable drawable = actionBarContainer.mBackground;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // In split mode nothing else is drawn, even when the split background is null.
        if (actionBarContainer.mIsSplit) {
            Drawable drawable = actionBarContainer.mSplitBackground;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        // The main background is painted first so the stacked background, when shown, lands on top
        // of it.
        Drawable drawable2 = actionBarContainer.mBackground;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        Drawable drawable3 = actionBarContainer.mStackedBackground;
        // A stacked background that exists is still skipped until mIsStacked is set.
        if (drawable3 == null || !actionBarContainer.mIsStacked) {
            return;
        }
        drawable3.draw(canvas);
    }
}
