/*
 * Handles zooming and panning a StreamView inside its parent. bounds is the stream's unscaled
 * rectangle in parent coordinates, scale is the zoom factor, and panX/panY is the screen position
 * of the stream's top-left corner. Pivots are set to 0, so the view scales from its origin.
 * updateBounds refreshes bounds and rebases the pan, and applyScale zooms around the bounds
 * center. clampPosition centers or limits the pan and notifies the Game, and applyPosition writes
 * the result to the view. panBy shifts the pan so a chosen point of the content stays inside an
 * inset band.
 */
package unnamed;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.limelight.Game;
import com.limelight.ui.StreamView;

public final class StreamZoomController
{
    public final Game game;
    public final StreamView streamView;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final SlopChecker slopChecker;
    public View parentView;
    public Viewport bounds;
    public float scale;
    public float pendingScale;
    public float panX;
    public float panY;
    public float scaledWidth;
    public float scaledHeight;
    public boolean pending;
    /**
     * panBy does nothing while the uptime clock is below this value.
     */
    public long nextAllowedTime;

    /**
     * Moves the pan just enough that the point at (xFraction, yFraction) of the scaled content
     * lies inside bounds shrunk by an inset, then clamps. The inset is 18% of the shorter side,
     * limited to 40..120 px and to half that side.
     */
    public static void panBy(StreamZoomController s, float xFraction, float yFraction)
    {
        if(SystemClock.uptimeMillis() < s.nextAllowedTime)
            return;
        if(!s.updateBounds())
            return;
        if(s.bounds == null)
            return;
        float minSideLength = Math.min(s.bounds.width, s.bounds.height);
        float sensitivity = MathUtils.clamp(minSideLength * 0.18F, 40F, 120F);
        float contentWidth = s.getWidth() * s.scale;
        float contentHeight = s.getHeight() * s.scale;
        PanOffset panOffset = new PanOffset(s.panX, s.panY);
        if(s.bounds == null || !s.bounds.isNonEmpty())
        {
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        } else
        if(contentWidth <= 0F)
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        else
        if(contentHeight <= 0F)
        {
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        } else
        {
            if(sensitivity < 0F)
                sensitivity = 0F;
            float half = Math.min(s.bounds.width, s.bounds.height) / 2.0F;
            if(sensitivity > half)
                sensitivity = half;
            float minX = s.bounds.left + sensitivity;
            float maxX = s.bounds.left + s.bounds.width - sensitivity;
            float minY = s.bounds.top + sensitivity;
            float maxY = s.bounds.top + s.bounds.height - sensitivity;
            float dx = MathUtils.clamp(xFraction, 0.0F, 1.0F) * contentWidth + panOffset.x;
            float dy = MathUtils.clamp(yFraction, 0.0F, 1.0F) * contentHeight + panOffset.y;
            // Example: bounds at left 0, size 1000x600, give an inset of 108, so minX is 108 and
            // maxX is 892. With content 2000 wide, panX -500 and xFraction 0.2, the point sits at
            // -100. panX therefore becomes -500 + 108 + 100 = -292, and the point lands on 108.
            if(dx < minX)
            {
                dx = (panOffset.x + minX) - dx;
            } else
            {
                if(dx <= maxX)
                    dx = panOffset.x;
                else
                    dx = panOffset.x - (dx - maxX);
            }
            if(dy < minY)
            {
                dy = (panOffset.y + minY) - dy;
            } else
            {
                if(dy <= maxY)
                    dy = panOffset.y;
                else
                    dy = panOffset.y - (dy - maxY);
            }
            panOffset = new PanOffset(dx, dy);
        }
        s.panX = panOffset.x;
        s.panY = panOffset.y;
        // The position is written first, then clampPosition may pull it back so the content still
        // covers the bounds center.
        s.applyPosition();
        s.clampPosition();
    }

    /**
     * The first Game argument supplies the context for the view configuration and the detectors;
     * the second is the one stored and notified.
     */
    public StreamZoomController(Game game, Game activity, StreamView streamView, StreamSettings2 config)
    {
        this.game = activity;
        this.streamView = streamView;
        ViewConfiguration vc = ViewConfiguration.get(game);
        slopChecker = new SlopChecker(vc.getScaledTouchSlop());
        scale = 1.0F;
        pendingScale = 1.0F;
        scaleDetector = new ScaleGestureDetector(game, new ZoomGestureListener(this));
        gestureDetector = new GestureDetector(game, new GestureAdapter(1, this));
        // A zero pivot makes scaling grow from the view's top-left, which the formula in
        // applyPosition relies on.
        streamView.setPivotX(0.0F);
        streamView.setPivotY(0.0F);
    }

    public float getWidth()
    {
        return streamView.getStreamWidth();
    }

    public float getHeight()
    {
        return streamView.getStreamHeight();
    }

    public float getOffsetX()
    {
        return streamView.getStreamX();
    }

    public float getOffsetY()
    {
        return streamView.getStreamY();
    }

    public void applyPosition()
    {
        // With the pivot at 0, content at offset (ox, oy) inside the view appears at the view
        // position plus offset times scale. Subtracting that keeps the stream's corner at (panX,
        // panY).
        streamView.setX(panX - getOffsetX() * scale);
        streamView.setY(panY - getOffsetY() * scale);
    }

    /**
     * Applies pendingScale while keeping the point at the bounds center fixed; does nothing before
     * bounds are known.
     */
    public void applyScale()
    {
        if(bounds == null)
            return;
        float targetScale = pendingScale;
        float px = panX;
        float py = panY;
        float oldScale = scale;
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        // The floor of 0.0001 keeps the ratio finite if scale has reached zero.
        float denom = oldScale < 0.0001F ? 0.0001F : oldScale;
        float ratio = targetScale / denom;
        // Example: center 500, panX 0, scale 1 going to 2. The ratio is 2, so panX becomes 500 +
        // (0 - 500) * 2 = -500.
        panX = cx + (px - cx) * ratio;
        panY = cy + (py - cy) * ratio;
        scale = targetScale;
        streamView.setScaleX(scale);
        streamView.setScaleY(scale);
        applyPosition();
        clampPosition();
    }

    /**
     * Needs fresh bounds and scaled size; returns without notifying the Game when bounds cannot be
     * computed.
     */
    public void clampPosition()
    {
        if(!updateBounds())
            return;
        updateScaledSize();
        if(bounds == null)
            return;
        float width = scaledWidth;
        float height = scaledHeight;
        PanOffset panOffset = new PanOffset(panX, panY);
        if(bounds == null || !bounds.isNonEmpty())
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        else
        if(width <= 0F)
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        else
        if(height <= 0F)
            panOffset = new PanOffset(panOffset.x, panOffset.y);
        else
        {
            float newX = panOffset.x;
            float newY = panOffset.y;
            // Content no wider than the bounds is centered. Wider content may pan only so far that
            // it still covers the bounds center: for left 0, width 1000 and content 2000, panX is
            // kept within -1500..500.
            if(width <= bounds.width)
                newX = bounds.left + (bounds.width - width) / 2.0F;
            else
                newX = MathUtils.clamp(panOffset.x, bounds.centerX() - width, bounds.centerX());
            if(height <= bounds.height)
                newY = bounds.top + (bounds.height - height) / 2.0F;
            else
                newY = MathUtils.clamp(panOffset.y, bounds.centerY() - height, bounds.centerY());
            panOffset = new PanOffset(newX, newY);
        }
        panX = panOffset.x;
        panY = panOffset.y;
        applyPosition();
        game.onViewportChanged();
    }

    /**
     * Returns false while the view has no View parent, has no size yet, or the stream area is
     * empty. Otherwise it refreshes bounds and the scaled size and returns true. The parent is
     * looked up once and cached.
     */
    public boolean updateBounds()
    {
        if(parentView == null)
        {
            ViewParent parent = streamView.getParent();
            parentView = parent instanceof View ? (View) parent : null;
        }
        if(parentView == null)
            return false;
        if(streamView.getWidth() <= 0 || streamView.getHeight() <= 0)
            return false;
        float newLeft = streamView.getLeft() + getOffsetX();
        float newTop = streamView.getTop() + getOffsetY();
        float newWidth = getWidth();
        float newHeight = getHeight();
        Viewport newBounds = new Viewport(newLeft, newTop, newWidth, newHeight);
        if(!newBounds.isNonEmpty())
            return false;
        // On first use, a zoomed view keeps its current on-screen position, recovered by undoing
        // applyPosition; an unzoomed view starts at the layout origin.
        if(bounds == null)
        {
            bounds = newBounds;
            float currentVisualX = streamView.getX() + getOffsetX() * scale;
            panX = (scale > 1.0001F) ? currentVisualX : newLeft;
            float currentVisualY = streamView.getY() + getOffsetY() * scale;
            panY = (scale > 1.0001F) ? currentVisualY : newTop;
        }
        else if (!bounds.equals(newBounds))
        {
            float oldWidth = bounds.width * scale;
            float oldHeight = bounds.height * scale;
            float width = newWidth * scale;
            float height = newHeight * scale;
            float curPx = panX;
            float curPy = panY;
            // Without usable old bounds the pan falls back to the new origin
            PanOffset panOffset = new PanOffset(newLeft, newTop);
            if(!bounds.isNonEmpty())
                panOffset = new PanOffset(panOffset.x, panOffset.y);
            else
            if(oldWidth <= 0F)
                panOffset = new PanOffset(panOffset.x, panOffset.y);
            else
            if(oldHeight <= 0F)
            {
                panOffset = new PanOffset(panOffset.x, panOffset.y);
            } else
            {
                // Keeps the same fraction of content under the center. Old center 500, panX -500
                // and scaled width 2000 give 0.5; with new center 600 and scaled width 2400, the
                // new panX is 600 - 0.5 * 2400 = -600.
                float xRatio = MathUtils.clamp((bounds.centerX() - curPx) / oldWidth, 0F, 1.0F);
                float yRatio = MathUtils.clamp((bounds.centerY() - curPy) / oldHeight, 0F, 1.0F);
                xRatio = newBounds.centerX() - MathUtils.clamp(xRatio, 0F, 1.0F) * width;
                float newPy = newBounds.centerY() - MathUtils.clamp(yRatio, 0F, 1.0F) * height;
                panOffset = new PanOffset(xRatio, newPy);
            }
            bounds = newBounds;
            // At scale 1 (within 0.0001), the pan snaps to the new layout origin instead.
            panX = scale <= 1.0001F ? newLeft : panOffset.x;
            panY = scale <= 1.0001F ? newTop : panOffset.y;
        }
        updateScaledSize();
        return true;
    }

    /**
     * Caches the stream size multiplied by the current scale for clampPosition.
     */
    public void updateScaledSize()
    {
        scaledHeight = getHeight() * scale;
        scaledWidth = getWidth() * scale;
        if(bounds == null)
        {
            if(parentView != null)
            {
                parentView.getWidth();
            }
        }
        if(bounds == null)
        {
            if(parentView != null)
            {
                parentView.getHeight();
            }
        }
    }
}
