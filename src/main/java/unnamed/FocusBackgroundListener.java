/*
 * Rebuilds a view's background on each focus change through BackgroundFactory.createBackground,
 * passing two colors and a size from dpToPx; kind is fixed at construction and picks the variant,
 * and the second color is focusColor when focused, else normalColor.
 */
package unnamed;

import android.view.View;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BackgroundFactory drawables;

    public FocusBackgroundListener(BackgroundFactory backgroundFactory, int i) {
        this.kind = i;
        drawables = backgroundFactory;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean focused) {
        int kind = this.kind;
        BackgroundFactory background = drawables;
        // Kind 0 keeps baseColor first whatever the focus and uses 14; kind 1 swaps normalFill for
        // focusedFill and uses 16; any other kind, such as 7, does the same swap with 18.
        switch (kind) {
            case 0:
                view.setBackground(background.createBackground(background.baseColor,
                        focused ? background.focusColor : background.normalColor, background.dpToPx(14)));
                return;
            case 1:
                view.setBackground(background.createBackground(focused ? background.focusedFill : background.normalFill,
                        focused ? background.focusColor : background.normalColor, background.dpToPx(16)));
                return;
            default:
                view.setBackground(background.createBackground(focused ? background.focusedFill : background.normalFill,
                        focused ? background.focusColor : background.normalColor, background.dpToPx(18)));
                return;
        }
    }
}
