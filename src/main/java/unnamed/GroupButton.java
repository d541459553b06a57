package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Element type 4: a button that shows and hides its child elements (element_value holds their ids,
 * comma-separated). A long press in play mode enters edit mode. Its page starts the choice of its
 * children: edit mode 3 with the group locked, where a tap on an element adds or removes it; the
 * return from that step (ActionDispatcher) unlocks the group.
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
    /** Set while the children are being chosen. */
    public boolean locked;
    private SuperPageLayout selectPage;
    private final ViewRunnable longPress = new ViewRunnable(this, 1);

    public GroupButton(HashMap attrs, ElementEditController controller, PageNavigator navigator, Context context) {
        super(attrs, controller, context);
        this.owner = navigator;
        this.childIds = elementValue;
        // element_mode defaults to 1, so children start out visible; only a stored 0 hides them.
        this.childVisible = longValue(attrs, "element_mode", 1) != 0;
    }

    public void setElementChildVisibility(boolean visible) {
        childVisible = visible;
        for (Element child : childElements) {
            // INVISIBLE rather than GONE, so hidden children keep their place in the layout.
            child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        invalidate();
    }

    /** The group whose children are being chosen, or null. */
    static GroupButton selecting(ElementEditController controller) {
        for (Element element : controller.elementViews) {
            // Returns the first locked group in element order.
            if (element instanceof GroupButton && ((GroupButton) element).locked) {
                return (GroupButton) element;
            }
        }
        return null;
    }

    /** Starts the choice of the children; a small hint page shows, with the group's page to return to. */
    private void selectChildren() {
        // Built on first use and reused by later choices.
        if (selectPage == null) {
            selectPage = new SuperPageLayout(getContext(), null);
            selectPage.setBackgroundResource(R.color.cg_cyber_android_bg_surface);
            TextView hint = new TextView(getContext());
            hint.setText(R.string.page_element_child_select_hint);
            selectPage.addView(hint);
            elementController.applyTheme(selectPage);
            selectPage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Returning from the hint page goes back to this group's own page.
            selectPage.setLastPage(pageLayout);
            selectPage.setPageReturnListener(new ActionDispatcher(this, 4, selectPage));
        }
        // The lock is what lets selecting() find this group while edit mode 3 is on.
        locked = true;
        elementController.setEditMode(3);
        for (Element child : childElements) {
            // Marks the current children with the same colour toggleChild gives a chosen child.
            child.setEditColor(0xF0DC143C);
        }
        owner.showPage(selectPage);
    }

    /** Adds the element to the children or removes it, and stores the children's ids. */
    public void toggleChild(Element child) {
        // A group can't be its own child.
        if (child == this) {
            return;
        }
        // remove returns true when the element was already a child, so a failed remove means it is
        // being added.
        boolean added = !childElements.remove(child);
        if (added) {
            childElements.add(child);
        }
        // Chosen children get the chosen colour; a removed child gets the other edit colour.
        child.setEditColor(added ? 0xF0DC143C : 0xFFFE9900);
        child.invalidate();
        StringBuilder ids = new StringBuilder();
        for (Element element : childElements) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            // For example, children added as 3 and then 7 give "3,7"; the ids follow the order in
            // which the children were added.
            ids.append(element.elementId);
        }
        childIds = ids.toString();
        elementValue = childIds;
        // Saves the new id list so it persists.
        saveInfo();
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
        // A new layout pass lets the size seekbars apply the next size.
        resizePending = true;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                modeChanged = false;
                // Holding for 800 ms runs the long-press task; releasing sooner cancels it below.
                postDelayed(longPress, LONG_PRESS_MS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                setPressed(false);
                // A press that changed mode must not also toggle the children on release.
                if (!modeChanged) {
                    setElementChildVisibility(!childVisible);
                }
                post(new ViewRunnable(this, 0));
                return true;
            default:
                // Returns true for moves as well, so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }

    /** element_value holds the children's ids, so a group's page has no key row. */
    @Override
    protected void bindPage() {
        setTitle(R.string.page_edit_add_group_button_text);
        bindText();
        row(R.id.page_element_child_select).setOnClickListener(v -> selectChildren());
        bindColors();
        NumberSeekbar radius = bindRadius();
        bindSeekbar(R.id.page_element_width, minWidth, maxWidth, getElementWidth(), new SeekBarListener2(this, radius, 0));
        bindSeekbar(R.id.page_element_height, minHeight, maxHeight, getElementHeight(), new SeekBarListener2(this, radius, 1));
        bindActions(new ClickListener(this, 0), new ClickListener(this, 1));
    }
}
