package unnamed;

import android.content.Context;

import com.limelight.thor.cyberpalm.R;

import java.util.HashMap;

/** Element type 50, the simplified performance panel's handle; its text size is a per cent of its height. */
public final class ElementType50 extends ButtonElement {
    public ElementType50(HashMap attrs, ElementEditController controller, Context context) {
        super(attrs, controller, context);
    }

    public void setElementTextSize(int percent) {
        // Redraws only; nothing is saved here.
        this.textSizePercent = percent;
        invalidate();
    }

    @Override
    protected void bindPage() {
        super.bindPage();
        setTitle(R.string.page_edit_add_simplify_performance_text);
        bindSeekbar(R.id.page_element_central_y, minCentralY, maxCentralY, getElementCentralY(), new SliderChangeListener(this, 0));
        // Text size is limited to 10 to 100 per cent.
        bindSeekbar(R.id.page_element_text_size, 10, 100, textSizePercent, new SliderChangeListener(this, 1));
    }
}
