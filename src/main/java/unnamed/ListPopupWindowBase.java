package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/** A list shown in a popup window below its anchor view. */
public class ListPopupWindowBase {
    public final Context context;
    public final PopupWindow popup;
    public ListAdapter listAdapter;
    public DropdownListView dropDownList;
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Stays WRAP_CONTENT until setContentWidth sets an exact width.
     */
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownX;
    public int dropDownY;

    public ListPopupWindowBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
        // Before the list is built the adapter is only stored; buildDropDown applies it.
        if (this.dropDownList != null) {
            this.dropDownList.setAdapter(adapter);
        }
    }

    /** Sets the popup width so that its content, inside the background's padding, is this wide. */
    public void setContentWidth(int width) {
        Drawable background = this.popup.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            // The background's padding is added: content 200 with 8 left and 8 right padding gives
            // a width of 216.
            width += padding.left + padding.right;
        }
        this.dropDownWidth = width;
    }

    /** Builds the list on first use, then shows the popup at the anchor, or moves it there when shown. */
    public void buildDropDown() {
        if (this.dropDownList == null) {
            // Built only when absent. dismiss clears it, so the next build makes a new list with
            // the current adapter and listener.
            DropdownListView list = new DropdownListView(this.context, !this.modal);
            list.setAdapter(this.listAdapter);
            list.setOnItemClickListener(this.itemClickListener);
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.dropDownList = list;
            this.popup.setContentView(list);
        }
        this.popup.setWidth(this.dropDownWidth);
        this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a non-modal popup is told of touches outside it.
        this.popup.setOutsideTouchable(!this.modal);
        if (this.popup.isShowing()) {
            // When already showing, the popup is moved and resized in place; -1 keeps its current
            // height.
            this.popup.update(this.anchorView, this.dropDownX, this.dropDownY, this.dropDownWidth, -1);
        } else {
            this.popup.showAsDropDown(this.anchorView, this.dropDownX, this.dropDownY, Gravity.NO_GRAVITY);
        }
    }

    public void dismiss() {
        this.popup.dismiss();
        // Clearing the content view and the list forces the next buildDropDown to rebuild them.
        this.popup.setContentView(null);
        this.dropDownList = null;
    }
}
