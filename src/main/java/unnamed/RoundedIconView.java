/*
 * Draws the app's launcher icon inside a square box with a glow, a thin ring and a dark
 * translucent fill. The box is a circle or has 10 dp corners, depending on the theme. The
 * constructor picks a RingPalette from the theme, and onDraw lays out the box at inset with side
 * size, in pixels, then draws the fill, the ring and the icon in that order. The view is clickable
 * and focusable, so it can act as a button.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.limelight.thor.cyberpalm.R;

public final class RoundedIconView extends View {
    public final int size;
    public final int inset;
    public final Paint paint;
    public final RectF bounds;
    public final Drawable icon;
    public RingPalette palette;

    public RoundedIconView(Context context, int size, int inset) {
        super(context);
        this.size = size;
        this.inset = inset;
        // Flag 1 is ANTI_ALIAS_FLAG, which keeps the rounded edges smooth.
        paint = new Paint(1);
        bounds = new RectF();
        Drawable drawable = DrawableUtils.getDrawable(context, R.mipmap.ic_launcher);
        icon = drawable != null ? drawable.mutate() : null;
        ThemeColors theme = ThemeLoader.load(context);
        if (theme.isCyber()) {
            palette = new RingPalette(theme.accent, 0xFF47EEDD, 0x8847EEDD, false);
        } else {
            palette = new RingPalette(0xFFFF8A1A, 0xFFFF8A1A, 0x66FF8A1A, true);
        }
        // A software layer is needed for setShadowLayer to draw the glow on shapes under hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.getClass();

        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // For example, inset 8 and size 48 give a box from (8, 8) to (56, 56).
        bounds.set(inset, inset, inset + size, inset + size);
        // A rounded palette uses half the side, which turns the square into a circle. Otherwise
        // corners are 10 dp, so 20 px at density 2.
        float radius = palette.rounded ? size / 2f : 10f * density;

        // glow + translucent fill
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xF0101619);
        paint.setShadowLayer(7f * density, 0, 0, palette.glowColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        // crisp ring
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(palette.ringColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        // The icon is inset by 6 dp on every side. At density 2 with size 48, the icon is 48 − 24
        // = 24 px square.
        float pad = 6f * density;
        if (icon != null)
            icon.setBounds((int) (bounds.left + pad), (int) (bounds.top + pad), (int) (bounds.right - pad), (int) (bounds.bottom - pad));
        if (icon != null) icon.draw(canvas);
    }
}
