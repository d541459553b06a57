/*
 * Builds a full-screen editor panel for picking custom keys. From top to bottom it holds a title
 * bar with cancel and save, a horizontally scrolling row of category tabs, a scrolling grid of the
 * selected category's keys, a one-line hint and a row of editing chips. selectedCategoryType joins
 * the parts: refreshCategories highlights the tab that matches it, and populateKeyGrid fills the
 * grid from the matching CategoryItems. Each button and key forwards to an EditorButtonAction
 * bound to this view with an action code. The constructor builds categoryRow and keyGrid before
 * the first tab build and posts the first grid fill.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.Iterator;
import java.util.List;

public final class CustomKeyEditorView extends FrameLayout {
    public final SelectionState model;
    /**
     * CategoryItems entries in display order. Each gets one tab, and the first one's category is
     * the initial selection.
     */
    public final List categories;
    public final ThemeColors theme;
    public final KeyboardLayout keyboardLayout;
    public final LinearLayout categoryRow;
    public final GridLayout keyGrid;
    /**
     * Category whose tab is highlighted and whose keys fill the grid. It is null when categories
     * is empty; then no tab matches and the grid stays empty.
     */
    public KeyCategory selectedCategoryType;

    public CustomKeyEditorView(Context context, SelectionState selectionState, List categoryItems, ThemeColors theme, KeyboardLayout keyboardLayout) {
        super(context);
        float density;
        model = selectionState;
        categories = categoryItems;
        this.theme = theme;
        this.keyboardLayout = keyboardLayout;
        density = getResources().getDisplayMetrics().density;
        categoryRow = new LinearLayout(context);
        keyGrid = new GridLayout(context);
        CategoryItems first = (CategoryItems) CollectionUtils.firstOrNull(categoryItems);
        selectedCategoryType = first != null ? first.category : null;
        // A clickable view consumes touches, so taps do not fall through to views beneath the
        // panel. Focusable in touch mode lets the key listener set at the end receive key events.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Raised elevation draws the panel above sibling views in the same parent.
        setElevation(dpToPx(30));
        setBackgroundResource(theme.ambientBackground);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The cyber theme uses a drawable built by KeyboardLayout, while other themes use a
        // background resource from the theme.
        if (theme.isCyber()) {
            content.setBackground(KeyboardLayout.createBackground(context));
        } else {
            content.setBackgroundResource(theme.keyboardBackground);
        }
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout actionBar = new LinearLayout(getContext());
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBar.setGravity(Gravity.CENTER_VERTICAL);
        actionBar.setPadding(dpToPx(14), dpToPx(4), dpToPx(10), dpToPx(4));
        actionBar.setBackgroundColor(theme.container);

        TextView title = new TextView(actionBar.getContext());
        title.setText(R.string.ssk_custom_editor_title);
        title.setTextColor(theme.textPrimary);
        title.setTextSize(20.0f);
        title.setTypeface(ThemeColors.sansSerifMediumFallback());
        title.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 gives the title all the spare width, which pushes the cancel
        // and save buttons to the end of the bar.
        actionBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        // Action codes used in this class: 5 cancel, 6 save, 0 to 4 the editing chips, 7 a
        // category tab and 8 adding a key.
        actionBar.addView(createActionButton(R.string.ssk_cancel, theme.textSecondary, new EditorButtonAction(this, 5)));
        actionBar.addView(createActionButton(R.string.ssk_save, theme.accent, new EditorButtonAction(this, 6)));
        content.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(58)));

        HorizontalScrollView categoryScroller = new HorizontalScrollView(getContext());
        categoryScroller.setHorizontalScrollBarEnabled(false);
        categoryScroller.setFillViewport(true);
        categoryScroller.setBackgroundColor(theme.containerLow);
        categoryRow.setOrientation(LinearLayout.HORIZONTAL);
        categoryRow.setGravity(Gravity.CENTER_VERTICAL);
        categoryRow.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        // WRAP_CONTENT width lets the tab row grow past the screen and scroll, and fillViewport
        // stretches it when it is narrower.
        categoryScroller.addView(categoryRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(categoryScroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50)));

        ScrollView keyScroller = new ScrollView(context);
        keyScroller.setFillViewport(true);
        keyScroller.setClipToPadding(false);
        keyScroller.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
        keyGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        keyGrid.setUseDefaultMargins(false);
        keyScroller.addView(keyGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the key area take all vertical space left by the
        // fixed-height bars above and below it.
        content.addView(keyScroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        TextView hint = new TextView(context);
        hint.setText(R.string.ssk_custom_editor_dual_hint);
        hint.setTextColor(theme.textSecondary);
        hint.setTextSize(12.0f);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setPadding(dpToPx(14), 0, dpToPx(14), 0);
        hint.setMaxLines(1);
        hint.setEllipsize(TextUtils.TruncateAt.END);
        content.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36)));

        HorizontalScrollView actionScroller = new HorizontalScrollView(getContext());
        actionScroller.setHorizontalScrollBarEnabled(false);
        actionScroller.setFillViewport(true);
        actionScroller.setBackgroundColor(theme.containerLow);
        LinearLayout actionRow = new LinearLayout(actionScroller.getContext());
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        actionRow.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        actionRow.addView(createChipButton(R.string.ssk_custom_select_rectangle, theme.textSecondary, new EditorButtonAction(this, 0)));
        actionRow.addView(createChipButton(R.string.ssk_custom_merge, theme.textSecondary, new EditorButtonAction(this, 1)));
        actionRow.addView(createChipButton(R.string.ssk_custom_split, theme.textSecondary, new EditorButtonAction(this, 2)));
        actionRow.addView(createChipButton(R.string.ssk_custom_delete, theme.textSecondary, new EditorButtonAction(this, 3)));
        actionRow.addView(createChipButton(R.string.ssk_custom_clear, theme.danger, new EditorButtonAction(this, 4)));
        actionScroller.addView(actionRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(actionScroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50)));

        refreshCategories();
        keyGrid.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        // Posting defers the first fill until after the view is attached, when keyGrid may already
        // have a width; populateKeyGrid falls back to the screen width if it does not.
        post(this::populateKeyGrid);
        setOnKeyListener(new KeyEditorKeyListener(1, this));
    }

    /**
     * Clears and rebuilds every tab, so a call after selectedCategoryType changes replaces the old
     * tabs rather than adding more. Each tab's click action (code 7) carries its own
     * CategoryItems.
     */
    public final void refreshCategories() {
        categoryRow.removeAllViews();
        for (Object obj : categories) {
            CategoryItems item = (CategoryItems) obj;
            int selected = item.category == selectedCategoryType ? 1 : 0;
            TextView tab = new TextView(getContext());
            Context context = tab.getContext();
            int labelRes;
            // Maps the category ordinal to its label. An ordinal outside 0 to 7 is reported and
            // returns from the whole method, so the tabs after it are never added.
            switch (item.category.ordinal()) {
                case 0: labelRes = R.string.ssk_custom_category_common; break;
                case 1: labelRes = R.string.ssk_custom_category_mouse; break;
                case 2: labelRes = R.string.ssk_custom_category_letters; break;
                case 3: labelRes = R.string.ssk_custom_category_numbers; break;
                case 4: labelRes = R.string.ssk_custom_category_navigation; break;
                case 5: labelRes = R.string.ssk_custom_category_function; break;
                case 6: labelRes = R.string.ssk_custom_category_editing; break;
                case 7: labelRes = R.string.ssk_custom_category_shortcuts; break;
                default: {
                    ErrorReporter.noWhenBranchMatched();
                    return;
                }
            }

            tab.setText(context.getString(labelRes));
            tab.setTextColor(selected != 0 ? theme.accent : theme.textSecondary);
            tab.setTypeface(ThemeColors.sansSerifMediumFallback());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13.0f);
            tab.setMinWidth(dpToPx(72));
            tab.setPadding(dpToPx(13), 0, dpToPx(13), 0);
            // The selected tab reuses the locked-modifier background, and the others use the plain
            // modifier-key background.
            tab.setBackgroundResource(selected != 0 ? theme.modifierLockedSelector : theme.modifierKeySelector);
            tab.setOnClickListener(new ButtonClickListener(new EditorButtonAction(this, 7, item), 0));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginEnd(dpToPx(6));
            categoryRow.addView(tab, layoutParams);
            if (selected != 0) {
                // Once laid out, the chosen tab is scrolled to the middle of the row (TaskRunner kind 7).
                tab.post(new TaskRunner(tab, 7, categoryRow.getParent()));
            }
        }
    }

    /**
     * The cast truncates toward zero. For example, 6 dp at density 2.75 gives 16.5, which becomes
     * 16 px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the chip with its LinearLayout params already set, so addView without params keeps
     * the 6 dp end margin.
     */
    public final TextView createChipButton(int labelRes, int textColor, ValueSupplier2 onClick) {
        TextView chip = new TextView(getContext());
        chip.setText(labelRes);
        chip.setTextColor(textColor);
        chip.setTypeface(ThemeColors.sansSerifMediumFallback());
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(13.0f);
        chip.setMinWidth(dpToPx(84));
        chip.setPadding(dpToPx(14), 0, dpToPx(14), 0);
        chip.setBackgroundResource(theme.modifierKeySelector);
        chip.setOnClickListener(new ButtonClickListener(onClick, 0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginEnd(dpToPx(6));
        chip.setLayoutParams(layoutParams);
        return chip;
    }

    /**
     * Finds the selected category by a linear search. If none matches, or selectedCategoryType is
     * null, the grid is rebuilt empty with one row.
     */
    public final void populateKeyGrid() {
        Iterator it = categories.iterator();
        Object selected = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (((CategoryItems) next).category == selectedCategoryType) {
                selected = next;
                break;
            }
        }
        CategoryItems categoryItems = (CategoryItems) selected;
        List keys = categoryItems != null ? categoryItems.keys : null;
        if (keys == null) {
            keys = EmptyList.INSTANCE;
        }

        GridLayout grid = keyGrid;
        int gridWidth = grid.getWidth();
        Integer positiveWidth = gridWidth > 0 ? gridWidth : null;
        // Before the first layout pass, fall back to the screen width minus the scroller padding
        int cols = positiveWidth != null
                ? positiveWidth
                : getResources().getDisplayMetrics().widthPixels - dpToPx(16);
        int gap = dpToPx(6);
        // One column per 96 dp of width, kept between 3 and 14. For example, 1080 px at density 3
        // gives 1080 / 288 = 3 columns, an 18 px gap and keys (1080 - 36) / 3 = 348 px wide.
        int numColumns = MathUtils.clamp(cols / dpToPx(96), 3, 14);
        int keyWidth = (cols - (numColumns - 1) * gap) / numColumns;
        int minWidth = dpToPx(64);
        // On narrow grids the 64 dp floor wins. For example, 600 px at density 3 gives (600 - 36)
        // / 3 = 188, which is raised to 192.
        if (keyWidth < minWidth) {
            keyWidth = minWidth;
        }

        grid.removeAllViews();
        grid.setColumnCount(numColumns);
        // Ceiling division: 10 keys over 3 columns gives (10 + 2) / 3 = 4 rows. An empty list
        // still keeps one row.
        int rowCount = (keys.size() + numColumns - 1) / numColumns;
        grid.setRowCount(rowCount < 1 ? 1 : rowCount);

        int index = 0;
        for (Object obj : keys) {
            // The index only turns negative after passing Integer.MAX_VALUE keys.
            if (index < 0) {
                MathUtils.throwIndexOverflow();
                throw null;
            }

            KeyDef key = (KeyDef) obj;
            TextView keyView = new TextView(getContext());
            keyView.setText(key.getLabel());
            keyView.setTextColor(theme.isCyber() ? keyboardLayout.cyberText : theme.textPrimary);
            keyView.setTypeface(ThemeColors.sansSerifRegular());
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(14.0f);
            keyView.setMaxLines(2);
            keyView.setEllipsize(TextUtils.TruncateAt.END);
            keyView.setPadding(dpToPx(5), dpToPx(3), dpToPx(5), dpToPx(3));
            if (theme.isCyber()) {
                Context context = keyView.getContext();
                keyView.setBackground(KeyboardLayout.createKeyBackground(keyboardLayout, context, false, 6));
            } else {
                keyView.setBackgroundResource(theme.keyKeySelector);
            }

            // The content description puts the key label into the add-key string for accessibility
            // services.
            keyView.setContentDescription(keyView.getContext().getString(R.string.ssk_custom_add_key, key.getLabel()));
            keyView.setOnClickListener(new ButtonClickListener(new EditorButtonAction(this, 8, key), 0));

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = keyWidth;
            layoutParams.height = dpToPx(54);
            // Half the gap on every side leaves a full gap between neighbouring keys.
            int inset = gap / 2;
            layoutParams.setMargins(inset, inset, inset, inset);
            // Keys are placed row by row: index 7 with 3 columns lands in column 1, row 2.
            layoutParams.columnSpec = GridLayout.spec(index % numColumns);
            layoutParams.rowSpec = GridLayout.spec(index / numColumns);
            grid.addView(keyView, layoutParams);
            index++;
        }
    }

    /**
     * Unlike the chips, these buttons get no background and no layout params, so actionBar gives
     * them its default wrap-content params.
     */
    public final TextView createActionButton(int labelRes, int textColor, ValueSupplier2 onClick) {
        TextView button = new TextView(getContext());
        button.setText(labelRes);
        button.setTextColor(textColor);
        button.setTypeface(ThemeColors.sansSerifMediumFallback());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(14.0f);
        button.setMinWidth(dpToPx(60));
        button.setPadding(dpToPx(11), 0, dpToPx(11), 0);
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(new ButtonClickListener(onClick, 1));
        return button;
    }
}
