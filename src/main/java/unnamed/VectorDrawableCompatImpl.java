package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/** Vector drawable drawn by the wrapped platform VectorDrawable. */
public final class VectorDrawableCompatImpl extends VectorDrawableDelegate {
    @Override
    public void draw(Canvas canvas) {
        this.vectorDrawable.setBounds(getBounds());
        this.vectorDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.vectorDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.vectorDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.vectorDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.vectorDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.vectorDrawable.getIntrinsicHeight();
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return new VectorDrawableStateWrapper(this.vectorDrawable.getConstantState());
    }
}
