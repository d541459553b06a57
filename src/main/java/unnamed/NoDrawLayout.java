/*
 * Overrides dispatchDraw and dispatchGetDisplayList with empty bodies, so neither passes drawing
 * on to child views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawLayout extends ContainerView {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public NoDrawLayout(Context context) {
        super(context);
    }
}
