package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The stream quality picker: a title, one row per preset (the current one bold), and the Windows scale status. */
public final class QualityPickerView extends LinearLayout {
    public final TextView titleView;
    public final LinearLayout optionsView;
    public final TextView scaleTitleView;
    public final TextView scaleStatusView;

    public QualityPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp in pixels: at density 2.0, the sides get 32 px and the top and bottom 16 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        optionsView = new LinearLayout(context);
        optionsView.setOrientation(VERTICAL);
        scaleTitleView = new TextView(context);
        scaleStatusView = new TextView(context);
        // Child order sets the on-screen order: title, options, then the scale rows.
        addView(titleView);
        addView(optionsView);
        addView(scaleTitleView);
        addView(scaleStatusView);
    }

    public void setOptions(String title, List items) {
        titleView.setText(title);
        // Old rows are cleared first, so repeated calls don't stack rows.
        optionsView.removeAllViews();
        // 12 dp of row padding, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (Object entry : items) {
            QualityItem item = (QualityItem) entry;
            TextView row = new TextView(getContext());
            row.setPadding(0, padding, 0, padding);
            row.setText(item.label + "  " + item.detail);
            row.setTypeface(null, item.selected ? Typeface.BOLD : Typeface.NORMAL);
            // Selected state lets state selectors style the current row as well as the bold face.
            row.setSelected(item.selected);
            // Each row's click runs its own item's handler.
            row.setOnClickListener(v -> item.handler.run());
            optionsView.addView(row);
        }
    }

    public void setScaleStatus(String title, String status) {
        scaleTitleView.setVisibility(VISIBLE);
        scaleStatusView.setVisibility(VISIBLE);
        scaleTitleView.setText(title);
        scaleStatusView.setText(status);
    }
}
