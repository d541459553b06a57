package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Element type 4: a button that shows and hides its child elements (element_value holds their ids,
 * comma-separated). A long press in play mode enters edit mode.
 */
public final class GroupButton extends ButtonElement {
    private static final long LONG_PRESS_MS = 800;
    public final PageNavigator owner;
    public final ArrayList<Element> childElements = new ArrayList<>();
    public String childIds;
    public boolean childVisible;
    public boolean canEdit = true;
    public boolean modeChanged;
    public boolean fadeElements = true;
    /** Set once a layout pass is done: the size seekbars apply one new size per layout pass. */
    public boolean resizePending = true;
    private final ViewRunnable longPress = new ViewRunnable(this, 1);

    public GroupButton(HashMap attrs, ElementEditController controller, PageNavigator navigator, Context context) {
        super(attrs, controller, context);
        this.owner = navigator;
        this.childIds = elementValue;
        this.childVisible = longValue(attrs, "element_mode", 1) != 0;
    }

    public void setElementChildVisibility(boolean visible) {
        childVisible = visible;
        for (Element child : childElements) {
            child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        invalidate();
    }

    /** Ends a press: children back to full opacity, and the new visibility is redrawn. */
    public void updateState() {
        for (Element child : childElements) {
            child.setAlpha(1f);
        }
        modeChanged = false;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizePending = true;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                modeChanged = false;
                postDelayed(longPress, LONG_PRESS_MS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                setPressed(false);
                if (!modeChanged) {
                    setElementChildVisibility(!childVisible);
                }
                post(new ViewRunnable(this, 0));
                return true;
            default:
                return true;
        }
    }

    /** element_value holds the children's ids, so a group's page has no key row. */
    @Override
    protected void bindPage() {
        setTitle(R.string.page_edit_add_group_button_text);
        bindText();
        bindColors();
        NumberSeekbar radius = bindRadius();
        bindSeekbar(R.id.page_element_width, minWidth, maxWidth, getElementWidth(), new SeekBarListener2(this, radius, 0));
        bindSeekbar(R.id.page_element_height, minHeight, maxHeight, getElementHeight(), new SeekBarListener2(this, radius, 1));
        bindActions(new ClickListener(this, 0), new ClickListener(this, 1));
    }
}
