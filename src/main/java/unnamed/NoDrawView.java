/*
 * A ContainerView whose dispatchDraw override is empty, so children aren't drawn through it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawView extends ContainerView {
    public NoDrawView(Context context) {
        super(context);
    }

    // Intentionally draws nothing.
    @Override
    public void dispatchDraw(Canvas canvas) {}
}
