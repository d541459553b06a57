package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Element type 50, the simplified performance panel's handle; its text size is a per cent of its height. */
public final class ElementType50 extends ButtonElement {
    public ElementType50(HashMap attrs, ElementEditController controller, Context context) {
        super(attrs, controller, context);
    }

    public void setElementTextSize(int percent) {
        this.textSizePercent = percent;
        invalidate();
    }
}
