/*
 * Builds a key-layout editor panel: an optional header with cancel and save, category tabs, a key
 * palette and an action row, all above a scrolling grid of slots that shows the keys held in
 * `selection`. The item list in `selection` is the model. `relayout` derives grid metrics and a
 * `SlotLayout` from it, rebuilds one cell per visible slot, and stores the geometry (`columns`,
 * `cellSize`, `cellGap`, `totalSlots`) that hit-testing and selection math read back. A rectangle
 * selection is kept as two visual slot indices; `selectionBounds` turns them into column and row
 * bounds, and `selectedIndices` turns them into item indices. Editing operations change the items,
 * clear the selection and then force `relayout(true)`, while `refreshSlotStyles` only restyles the
 * existing cells.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Full rect editor panel with category tabs, key toolbar, slot grid,
 * and rectangle selection state machine.
 */
public final class SelectionState extends FrameLayout {

    /**
     * The edited model: `rows`, the `items` list of keys or nulls, and the current `index`. Every
     * operation in this class reads or writes it.
     */
    public final PolyVector selection;
    /**
     * Rebuilt from scratch by `relayout`. Each child is a TextView tagged with a
     * `GridSelectionVisual`, which `refreshSlotStyles` and `slotAt` depend on.
     */
    public final SlotGrid grid;

    public final List<CategoryItems> categories;
    public final ThemeColors theme;
    public final KeyboardLayout keyboard;
    /**
     * `commit` passes the sanitized layout to `clickHandler` first and only then calls
     * `operationTask`.
     */
    public final ClickActionHandler clickHandler;
    public final OperationTask operationTask;

    // Views
    public final ScrollView scrollView;
    /**
     * Filled by `populateKeys` and `buildCategoryTabs` respectively. They are attached to the view
     * tree only when the panel is not embedded.
     */
    public final LinearLayout keyList;
    public final LinearLayout categoryRow;

    // State
    public final float density;
    public final int touchSlop;
    /**
     * Null when `categories` is empty. Tab highlighting and the palette contents follow this
     * value.
     */
    public KeyCategory currentCategory;
    /**
     * Seeded with 1 in the constructor so that the `%` and `/` by `columns` in `selectionBounds`
     * and `isSlotSelected` cannot divide by zero before the first `relayout`.
     */
    public int columns;
    public int cellSize;
    public int cellGap;
    public int totalSlots;
    public SlotLayout slotLayout;
    /**
     * The inputs of the last grid rebuild. `relayout` skips rebuilding the cells when a new key
     * equals this one and the call is not forced.
     */
    public List lastLayoutKey;
    public int lastSlotCount;

    // Selection state machine
    public boolean selectionLocked;
    public boolean dragActive;
    public Integer anchorSlot;
    /**
     * Visual slot indices in the grid, not item indices. `rangeEnd` may stay null, in which case
     * the rectangle is the single slot at `rangeStart`.
     */
    public Integer rangeStart;
    public Integer rangeEnd;
    public float touchX;
    public float touchY;
    /**
     * Passed as the ClipData label in `startKeyDrag`, not as a MIME type.
     */
    private static final String CUSTOM_KEY_DRAG_MIME = "cyberpalm/custom-key";

    /**
     * Builds the whole view tree once. When `embedded` is true, only the slot grid is added: there
     * is no header, tabs, palette, action row or hint, and the tabs and palette are never filled.
     */
    public SelectionState(
            Context context,
            ShapeSource palette,
            List<CategoryItems> categories,
            ThemeColors theme,
            KeyboardLayout keyboard,
            ClickActionHandler onKey,
            OperationTask onChanged,
            boolean embedded
    ) {
        super(context);
        this.categories = categories;
        this.theme = theme;
        this.keyboard = keyboard;
        this.clickHandler = onKey;
        this.operationTask = onChanged;
        this.density = getResources().getDisplayMetrics().density;

        this.selection = new PolyVector(palette);
        this.grid = new SlotGrid(this, context);
        this.scrollView = new ScrollView(context);
        this.keyList = new LinearLayout(context);
        this.categoryRow = new LinearLayout(context);
        CategoryItems first = CollectionUtils.firstOrNull(categories);
        this.currentCategory = first != null ? first.category : null;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Placeholder geometry until `relayout` runs with real metrics; 1 keeps the divisions and
        // clamps in `slotAt` and `selectionBounds` valid.
        this.columns = 1;
        this.slotLayout = new SlotLayout(
                1,
                EmptyList.INSTANCE
        );
        this.cellSize = 1;
        this.totalSlots = 1;

        // Being clickable makes the panel consume touches that land on it. Being focusable in
        // touch mode lets it take focus, which the key listener set at the end of the constructor
        // needs in order to receive key events.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setElevation(dp(30));
        setBackgroundResource(theme.ambientBackground);
        setPadding(0, 0, 0, 0);

        LinearLayout editor = new LinearLayout(context);
        editor.setOrientation(LinearLayout.VERTICAL);
        // The cyber theme gets a generated drawable; the other themes use the theme's background
        // resource.
        if (theme.isCyber()) {
            editor.setBackground(KeyboardLayout.createBackground(context));
        } else {
            editor.setBackgroundResource(theme.keyboardBackground);
        }
        addView(editor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!embedded) {
            // Header
            LinearLayout header = new LinearLayout(getContext());
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(dp(12), dp(4), dp(10), dp(4));
            header.setBackgroundColor(theme.container);

            TextView title = new TextView(getContext());
            title.setText(R.string.ssk_custom_editor_title);
            title.setTextColor(theme.textPrimary);
            title.setTextSize(18f);
            title.setTypeface(ThemeColors.sansSerifMediumFallback());
            title.setGravity(Gravity.CENTER_VERTICAL);
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // Each header and action-row button gets an `EditorActionListener` built with this
            // panel and its own integer code.
            header.addView(buildTextButton(R.string.ssk_cancel, theme.textSecondary, new EditorActionListener(this, 5)));
            header.addView(buildTextButton(R.string.ssk_save, theme.accent, new EditorActionListener(this, 6)));
            editor.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(54)));

            // Category tabs row
            editor.addView(wrapInScroll(categoryRow), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(43)));

            // Key list
            editor.addView(wrapInScroll(keyList), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(58)));

            // Action row
            HorizontalScrollView actionScroll = new HorizontalScrollView(getContext());
            actionScroll.setHorizontalScrollBarEnabled(false);
            actionScroll.setFillViewport(true);
            actionScroll.setBackgroundColor(theme.containerLow);

            LinearLayout actionRow = new LinearLayout(actionScroll.getContext());
            actionRow.setOrientation(LinearLayout.HORIZONTAL);
            actionRow.setGravity(Gravity.CENTER_VERTICAL);
            actionRow.setPadding(dp(8), dp(3), dp(8), dp(3));
            actionRow.addView(buildActionButton(R.string.ssk_custom_select_rectangle, theme.textSecondary, new EditorActionListener(this, 0)));
            actionRow.addView(buildActionButton(R.string.ssk_custom_merge, theme.textSecondary, new EditorActionListener(this, 1)));
            actionRow.addView(buildActionButton(R.string.ssk_custom_split, theme.textSecondary, new EditorActionListener(this, 2)));
            actionRow.addView(buildActionButton(R.string.ssk_custom_delete, theme.textSecondary, new EditorActionListener(this, 3)));
            actionRow.addView(buildActionButton(R.string.ssk_custom_clear, theme.danger, new EditorActionListener(this, 4)));
            actionScroll.addView(actionRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            editor.addView(actionScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(42)));

            TextView hint = new TextView(context);
            hint.setText(R.string.ssk_custom_editor_hint);
            hint.setTextColor(theme.textSecondary);
            hint.setTextSize(11f);
            hint.setGravity(Gravity.CENTER_VERTICAL);
            hint.setPadding(dp(14), 0, dp(14), 0);
            hint.setMaxLines(1);
            hint.setEllipsize(TextUtils.TruncateAt.END);
            editor.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30)));
        } // end header/toolbar block

        // With default margins off, the only spacing between cells is the `gap / 2` margins that
        // `relayout` sets on each cell.
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setUseDefaultMargins(false);
        scrollView.setFillViewport(true);
        scrollView.setClipToPadding(false);
        scrollView.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the grid's scroll view fill whatever height the rows above
        // leave over.
        editor.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        if (!embedded) {
            buildCategoryTabs();
            populateKeys();
        }

        scrollView.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        post(new PostedAction(15, this));
        setOnKeyListener(new KeyEditorKeyListener(2, this));
    }

    /** Starts a drag carrying the key object, with its text as plain-text clip data. */
    public static void startKeyDrag(TextView view, Object keyDef, String text) {
        // The text becomes the clip's single plain-text item. `keyDef` travels as the drag's local
        // state, which drop handlers in the same process can read back from the DragEvent.
        ClipData clip = ClipData.newPlainText(CUSTOM_KEY_DRAG_MIME, text);
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
        // `startDragAndDrop` exists from API 24; older releases only have `startDrag`, which takes
        // the same arguments.
        if (Build.VERSION.SDK_INT >= 24) {
            view.startDragAndDrop(clip, shadow, keyDef, 0);
        } else {
            view.startDrag(clip, shadow, keyDef, 0);
        }
    }

    /**
     * Rebuilds every tab, so it must be called again after `currentCategory` changes for the
     * highlight to move.
     */
    public final void buildCategoryTabs() {
        LinearLayout row = categoryRow;
        row.removeAllViews();
        for (CategoryItems category : categories) {
            boolean active = category.category == currentCategory;
            TextView tab = new TextView(getContext());
            Context tabContext = tab.getContext();
            int labelRes;
            // Maps the category's enum position to its label. An unknown ordinal reports the
            // mismatch and returns at once, so no later tabs are built.
            switch (category.category.ordinal()) {
                case 0:
                    labelRes = R.string.ssk_custom_category_common;
                    break;
                case 1:
                    labelRes = R.string.ssk_custom_category_mouse;
                    break;
                case 2:
                    labelRes = R.string.ssk_custom_category_letters;
                    break;
                case 3:
                    labelRes = R.string.ssk_custom_category_numbers;
                    break;
                case 4:
                    labelRes = R.string.ssk_custom_category_navigation;
                    break;
                case 5:
                    labelRes = R.string.ssk_custom_category_function;
                    break;
                case 6:
                    labelRes = R.string.ssk_custom_category_editing;
                    break;
                case 7:
                    labelRes = R.string.ssk_custom_category_shortcuts;
                    break;
                default:
                    ErrorReporter.noWhenBranchMatched();
                    return;
            }
            tab.setText(tabContext.getString(labelRes));
            // Only the tab whose category is identical to `currentCategory` gets the accent text
            // and the locked-style background.
            tab.setTextColor(active ? theme.accent : theme.textSecondary);
            tab.setTypeface(ThemeColors.sansSerifMediumFallback());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12f);
            tab.setMinWidth(dp(62));
            tab.setPadding(dp(11), 0, dp(11), 0);
            tab.setBackgroundResource(active ? theme.modifierLockedSelector : theme.modifierKeySelector);
            // The click listener carries the tab's category into the `EditorActionListener`.
            tab.setOnClickListener(new ButtonClickListener(new EditorActionListener(this, 7, category), 3));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(dp(5));
            row.addView(tab, params);
            if (active) {
                // Once laid out, the chosen tab is scrolled to the middle of the row (TaskRunner kind 7).
                tab.post(new TaskRunner(tab, 7, row.getParent()));
            }
        }
    }

    // --- Operations ---

    /** Saves the edited keys, cleaned by the layout rules, through the save handler (the panel's custom scheme). */
    public final void commit() {
        // Only the list is copied into a new ArrayList, not the keys, so later slot edits in
        // `items` do not alter the handed-off layout's list.
        clickHandler.invoke(ViewUtils.sanitizeLayout(new KeyLayout(selection.rows, new ArrayList(selection.items))));
        operationTask.getValue();
    }

    /**
     * Nulls every entry but keeps the list length, so the slot count stays as it was. It then
     * resets the index to 0 and forces a full rebuild.
     */
    public final void clearAll() {
        PolyVector s = selection;
        ArrayList<KeyDef> items = (ArrayList<KeyDef>) s.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.set(i, null);
        }
        s.index = 0;
        resetSelection();
        relayout(true);
    }

    public final void resetSelection() {
        selectionLocked = false;
        dragActive = false;
        anchorSlot = null;
        rangeStart = null;
        rangeEnd = null;
    }

    /**
     * With a rectangle, deletes every non-null item it covers; otherwise deletes only the item at
     * `selection.index`. The selection is reset and the grid rebuilt only when at least one item
     * was actually removed.
     */
    public final void deleteSelection() {
        boolean changed = false;
        Set<Integer> indexes = selectedIndices();

        if (selectionBounds() != null) {
            ArrayList<KeyDef> items = (ArrayList<KeyDef>) selection.items;
            for (int idx : (Iterable<Integer>) indexes) {
                if (idx >= 0 && idx < items.size() && items.get(idx) != null) {
                    items.set(idx, null);
                    changed = true;
                }
            }
            if (changed) {
                // `selectedIndices` returns insertion-ordered indices, so `last` belongs to the
                // last overlapping placement in `slotLayout` order. For example, placements at
                // item indices 3 then 5 give index 5, clamped into the list's bounds.
                Integer last = (Integer) CollectionUtils.lastOrNull((Iterable) indexes);
                selection.index = last != null ? MathUtils.clamp(last, 0, MathUtils.lastIndex((ArrayList<?>) items)) : 0;
            }
        } else {
            int selIndex = selection.index;
            ArrayList<KeyDef> items = (ArrayList<KeyDef>) selection.items;
            if (selIndex >= 0 && selIndex < items.size() && items.get(selIndex) != null) {
                items.set(selIndex, null);
                selection.index = selIndex;
                changed = true;
            }
        }

        if (changed) {
            resetSelection();
            relayout(true);
        }
    }

    /**
     * The float result is truncated: with a density of 2.75, dp(30) gives 82.5 and returns 82.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()
        );
    }

    // --- View builders ---

    public final TextView buildActionButton(int labelRes, int color, ValueSupplier2 action) {
        TextView btn = new TextView(getContext());
        btn.setText(labelRes);
        btn.setTextColor(color);
        btn.setTypeface(ThemeColors.sansSerifMediumFallback());
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(12f);
        btn.setMinWidth(dp(74));
        btn.setPadding(dp(12), 0, dp(12), 0);
        btn.setBackgroundResource(theme.modifierKeySelector);
        btn.setOnClickListener(new ButtonClickListener(action, 2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginEnd(dp(5));
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * Turns `content` into a horizontal, vertically centered row inside a new scroll view.
     * `content` must have no parent yet, since `addView` refuses a child that is already attached.
     */
    public final HorizontalScrollView wrapInScroll(LinearLayout content) {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(theme.containerLow);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(dp(8), dp(4), dp(8), dp(4));
        scroll.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return scroll;
    }

    /**
     * A slot counts as selected in two cases. Without a rectangle, it is selected when it shows
     * the current `selection.index` and the selection is not locked; an empty slot matches by the
     * item index its position maps to. With a rectangle, it is selected when any cell it spans overlaps the
     * rectangle.
     */
    public final boolean isSlotSelected(int visualIndex, SlotPlacement placement) {
        int[] bounds = selectionBounds();
        if (bounds == null) {
            if (selectionLocked) return false;
            PolyVector s = selection;
            if (placement == null || placement.index != s.index || visualIndex != placement.position) {
                if (placement != null || mapSlotToItemIndex(visualIndex) != s.index) return false;
            }
        } else {
            // Rectangle case example: with 4 columns, slot 6 is at column 2, row 1. A 2×1
            // placement there reaches column 3, so bounds [3,0,3,2] overlap it because 2 ≤ 3 and 3
            // ≥ 3.
            int startCol = bounds[0];
            int startRow = bounds[1];
            int endCol = bounds[2];
            int endRow = bounds[3];
            int cols = columns;
            int col = visualIndex % cols;
            int row = visualIndex / cols;
            int col2 = (placement != null ? placement.columnSpan : 1) + col - 1;
            int row2 = (placement != null ? placement.rowSpan : 1) + row - 1;
            if (col > endCol || col2 < startCol || row > endRow || row2 < startRow) return false;
        }
        return true;
    }

    /** Maps a grid position back to an item index in the source row layout. */
    private int mapSlotToItemIndex(int visualIndex) {
        int cellColumns = Math.max(1, columns);
        int cellRows = Math.max(1, selection.rows);
        int cellRow = Math.max(visualIndex, 0) / cellColumns;
        int cellCol = Math.max(visualIndex, 0) % cellColumns;
        int mapped = 0;
        if (cellColumns > 1 && cellRows > 1) {
            float f = MathUtils.clamp(cellCol, 0, cellColumns - 1);
            mapped = MathUtils.clamp(Checks.roundToInt((cellRows - 1) * f / (cellColumns - 1)), 0, cellRows - 1);
        }
        return cellRow * cellRows + mapped;
    }

    /**
     * Needs a rectangle that covers at least one placed key; otherwise it returns without changes.
     * It clears every covered item and writes one enlarged copy of a seed key at the item index
     * mapped from the rectangle's top-left cell.
     */
    public final void mergeSelection() {
        int[] bounds = selectionBounds();
        if (bounds == null) return;
        Set<Integer> indexes = selectedIndices();
        if (indexes.isEmpty()) return;

        int startCol = bounds[0];
        int startRow = bounds[1];
        int endCol = bounds[2];
        int endRow = bounds[3];
        // Map the top-left grid cell back to an item index in the source row layout
        int targetIndex = mapSlotToItemIndex(startRow * columns + startCol);

        // Converts the rectangle's width from grid columns to item units. Example: a rectangle 4
        // columns wide, with 4 rows on an 8-column grid, gives 4·4/8 = 2.
        int desiredSpan = Checks.roundToInt(
                (float) Math.max(1, endCol - startCol + 1) * Math.max(1, selection.rows) / Math.max(1, columns)
        );
        if (desiredSpan < 1) desiredSpan = 1;
        int desiredHeight = endRow - startRow + 1;

        ArrayList<KeyDef> items = (ArrayList<KeyDef>) selection.items;
        // 168 is the same item cap that `relayout` applies to `setCount`.
        if (targetIndex < 0 || targetIndex >= 168 || indexes.isEmpty()) return;

        // A seed key is chosen from the selected indices through the sequence helpers. If none is
        // found, nothing is cleared.
        KeyDef seed = (KeyDef) SequenceUtils.firstOrNull(
                SequenceUtils.filterSequence(
                        new SequenceOp(2, new SequenceOp(0, indexes)),
                        new TaggedCallback(3, selection)
                )
        );
        if (seed == null) return;

        // Called with `targetIndex + 1` ahead of `items.set(targetIndex, …)`, which throws on an
        // ArrayList if the index is past its end.
        selection.setCount(targetIndex + 1);
        for (int idx : (Iterable<Integer>) indexes) {
            if (idx >= 0 && idx < items.size()) {
                items.set(idx, null);
            }
        }

        // The copy gets its own list of spec values. Width is clamped to 1–14 and height to 1–12,
        // whatever the rectangle's size.
        KeyDef merged = KeyDef.copy(seed, null,
                KeySpec.withValues(seed.getSpec(), CollectionUtils.toList((Iterable) seed.getSpec().getValues())),
                MathUtils.clamp(desiredSpan, 1, 14),
                MathUtils.clamp(desiredHeight, 1, 12), 3);
        items.set(targetIndex, merged);
        selection.index = targetIndex;
        resetSelection();
        relayout(true);
    }

    /**
     * Recomputes the metrics and slot layout on every call. The views themselves are rebuilt only
     * when `force` is true or the layout key differs from `lastLayoutKey`.
     */
    public final void relayout(boolean force) {
        // Grid width, falling back to the screen width
        int w = scrollView.getWidth();
        Integer width = w > 0 ? Integer.valueOf(w) : null;
        int resolvedWidth = width != null ? width : getResources().getDisplayMetrics().widthPixels;

        // Grid height, falling back to a fixed height
        int h = scrollView.getHeight();
        Integer height = h > 0 ? Integer.valueOf(h) : null;
        int resolvedHeight = height != null ? height : dp(220);

        // Both bounds come from `selection.rows`; they feed the metrics as the minimum and
        // `layoutSlots` as the maximum.
        int minColumns = selection.rows;
        int maxColumns = selection.rows;

        // Count up to the last non-empty item
        ArrayList<KeyDef> items = (ArrayList<KeyDef>) selection.items;
        // Trailing nulls do not count: for items [A, null, B, null, null], `previous()` stops at
        // B, `nextIndex()` is then 2, and `effectiveCount` is 3.
        ListIterator<KeyDef> it = items.listIterator(items.size());
        int lastIdx = -1;
        while (it.hasPrevious()) {
            if (it.previous() != null) { lastIdx = it.nextIndex(); break; }
        }
        int effectiveCount = lastIdx < 0 ? 0 : lastIdx + 1;

        GridMetrics metrics = BigIntUtil.computeGridMetrics(
                resolvedWidth, resolvedHeight, density, minColumns, effectiveCount
        );
        int rows = metrics.rows;
        int cols = metrics.columns;
        int padding = metrics.sidePadding;
        int gap = metrics.cellGap;
        int size = metrics.cellSize;

        // These fields change even when the rebuild below is skipped, so `slotAt` and the
        // selection math always use the newest geometry.
        columns = cols;
        cellSize = size;
        cellGap = gap;
        slotLayout = MathUtils.layoutSlots(
                CollectionUtils.toList((Iterable<?>) items),
                maxColumns, cols, cols * rows
        );

        // At least one slot is kept, so an empty layout still shows a single empty cell.
        int slot = slotLayout.count;
        if (slot < 1) slot = 1;
        totalSlots = slot;

        // The items' hash and `selection.index` are part of the key, so any content or index
        // change triggers a rebuild, not just a size change.
        List newKey = MathUtils.listOf(
                resolvedWidth, resolvedHeight, cols, rows,
                size, slot, CollectionUtils.toList((Iterable<?>) items).hashCode(),
                selection.index
        );
        if (force || !newKey.equals(lastLayoutKey)) {
            lastLayoutKey = newKey;
            lastSlotCount = slot;

            // Make sure the item list reaches the item mapped from the last grid slot
            int maxSlot = slot - 1;
            int safeColumns = Math.max(1, cols);
            int safeRows = Math.max(1, maxColumns);
            int lastRow = Math.max(maxSlot, 0) / safeColumns;
            int lastCol = Math.max(maxSlot, 0) % safeColumns;
            int mappedCol = 0;
            if (safeColumns > 1 && safeRows > 1) {
                mappedCol = MathUtils.clamp(
                        Checks.roundToInt((float) MathUtils.clamp(lastCol, 0, safeColumns - 1) * (safeRows - 1) / (safeColumns - 1)),
                        0,
                        safeRows - 1
                );
            }
            int requiredCount = lastRow * safeRows + mappedCol + 1;

            selection.setCount(requiredCount > 168 ? 168 : requiredCount);
            int clampedCount = CollectionUtils.toList((Iterable<?>) items).size();
            int selIndex = selection.index;
            // An index that falls outside the list after resizing goes back to 0, unless the list
            // is empty.
            if ((selIndex < 0 || selIndex >= clampedCount) && items.size() > 0) {
                selection.index = 0;
            }

            grid.removeAllViews();
            grid.setColumnCount(cols);
            // Ceiling division: 20 slots in 8 columns need 3 rows.
            int inferredRows = (slot + cols - 1) / cols;
            grid.setRowCount(Math.max(1, inferredRows));
            grid.setPadding(padding, dp(8), padding, dp(12));

            Iterable<SlotPlacement> slotList = (Iterable<SlotPlacement>) slotLayout.slots;
            int mapCap = MapUtils.mapCapacity(ListUtils.collectionSizeOrDefault(slotList, 10));
            // Indexes placements by their top-left grid position for the cell loop below; the map
            // capacity is never below 16.
            LinkedHashMap<Integer, SlotPlacement> slotMap = new LinkedHashMap(mapCap < 16 ? 16 : mapCap);
            for (SlotPlacement entry : slotList) {
                slotMap.put(entry.position, entry);
            }

            // Collects every cell a spanning key covers except its top-left one. For example,
            // position 5 spanning 2×2 on 8 columns gives 6, 13 and 14. The loop below skips those
            // positions so that no empty cell is placed under the span.
            ArrayList<Integer> occupied = new ArrayList<>();
            for (SlotPlacement entry : (Iterable<SlotPlacement>) slotLayout.slots) {
                IntListBuilder offsets = new IntListBuilder(10);
                int rowCount = entry.rowSpan;
                for (int r = 0; r < rowCount; r++) {
                    int colCount = entry.columnSpan;
                    for (int c = 0; c < colCount; c++) {
                        if (r != 0 || c != 0) {
                            offsets.add(Integer.valueOf(r * cols + entry.position + c));
                        }
                    }
                }
                CollectionUtils.addAll(occupied, MathUtils.toList(offsets));
            }

            HashSet<Integer> occupiedSet = new HashSet(MapUtils.mapCapacity(ListUtils.collectionSizeOrDefault(occupied, 12)));
            CollectionUtils.addAll(occupiedSet, occupied);

            for (int i = 0; i < slot; i++) {
                if (occupiedSet.contains(i)) continue;

                SlotPlacement entry = slotMap.get(i);
                KeyDef key = entry != null ? entry.key : null;
                // Empty slots have no placement, so their item index comes from the proportional
                // mapping instead.
                int slotIdx;
                if (entry != null) {
                    slotIdx = entry.index;
                } else {
                    slotIdx = mapSlotToItemIndex(i);
                }

                boolean isSelected = isSlotSelected(i, entry);
                TextView cell = new TextView(getContext());
                // The tag records the visual index and placement; `refreshSlotStyles` and `slotAt`
                // recover both from it later.
                cell.setTag(new GridSelectionVisual(i, entry));
                String label = key != null ? key.getLabel() : null;
                cell.setText(label != null ? label : "");
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(12f);
                cell.setMaxLines(2);
                cell.setEllipsize(TextUtils.TruncateAt.END);
                cell.setTypeface(key == null
                        ? ThemeColors.sansSerifRegular()
                        : Typeface.create("sans-serif-medium", Typeface.NORMAL));
                cell.setTextColor(theme.isCyber() ? keyboard.cyberText : theme.textPrimary);
                if (theme.isCyber()) {
                    cell.setBackground(KeyboardLayout.createKeyBackground(
                            keyboard, cell.getContext(), isSelected, 4));
                } else {
                    cell.setBackgroundResource(isSelected
                            ? theme.modifierLockedSelector
                            : theme.keyKeySelector);
                }
                // Empty, unselected slots are dimmed. A selected empty slot stays opaque so the
                // selection remains visible.
                cell.setAlpha(key == null && !isSelected ? 0.28f : 1f);
                String description = key != null ? key.getLabel() : null;
                cell.setContentDescription(description != null
                        ? description : cell.getContext().getString(R.string.ssk_custom_empty_slot));
                // Every cell gets a click handler and a drag target; only cells holding a key also
                // get a long-click handler.
                cell.setOnClickListener(new SelectionClickListener(this, i, slotIdx));
                if (key != null) {
                    cell.setOnLongClickListener(new TextLongClickListener(this, cell, slotIdx, key));
                }
                cell.setOnDragListener(new SlotDragListener(this, i));
                int gridHalf = gap / 2;
                int widthCells = entry != null ? entry.columnSpan : 1;
                int heightCells = entry != null ? entry.rowSpan : 1;
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // A span covers its cells plus the gaps between them. With size 40 and gap 6, a
                // 2-wide cell is 86px plus two 3px margins, giving 92px — the same as two single
                // cells at 46px each. An odd gap loses one pixel to `gap / 2`.
                params.width = widthCells * size + (widthCells - 1) * gap;
                params.height = heightCells * size + (heightCells - 1) * gap;
                params.setMargins(gridHalf, gridHalf, gridHalf, gridHalf);
                params.columnSpec = GridLayout.spec(i % cols, widthCells);
                params.rowSpec = GridLayout.spec(i / cols, heightCells);
                grid.addView(cell, params);
            }
        }
    }

    /**
     * Shows the keys of the first category entry matching `currentCategory`, or no keys if none
     * matches. Call it again after the category changes.
     */
    public final void populateKeys() {
        LinearLayout list = keyList;
        list.removeAllViews();
        Iterator<CategoryItems> catIt = categories.iterator();
        List<KeyDef> matched = null;
        while (catIt.hasNext()) {
            CategoryItems cat = catIt.next();
            if (cat.category == currentCategory) { matched = cat.keys; break; }
        }
        List<KeyDef> keys = matched != null ? matched : EmptyList.INSTANCE;
        for (KeyDef def : (Iterable<KeyDef>) keys) {
            TextView btn = new TextView(getContext());
            btn.setText(def.getLabel());
            btn.setTextColor(theme.textPrimary);
            btn.setTypeface(ThemeColors.sansSerifRegular());
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(13f);
            btn.setMaxLines(1);
            btn.setEllipsize(TextUtils.TruncateAt.END);
            btn.setMinWidth(dp(52));
            btn.setPadding(dp(10), 0, dp(10), 0);
            btn.setBackgroundResource(theme.keyKeySelector);
            btn.setContentDescription(btn.getContext().getString(
                    R.string.ssk_custom_add_key, def.getLabel()));
            // Clicking passes the key into the `EditorActionListener`; long-clicking uses a
            // separate listener that also receives the button.
            btn.setOnClickListener(new ButtonClickListener(new EditorActionListener(this, 8, def), 3));
            btn.setOnLongClickListener(new ShortcutLongClickListener(this, btn, def));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(dp(5));
            list.addView(btn, params);
        }
    }

    /**
     * Unlike `buildActionButton`, it has no background and no LayoutParams of its own, so the
     * parent's default params apply when it is added.
     */
    public final TextView buildTextButton(int labelRes, int color, ValueSupplier2 action) {
        TextView btn = new TextView(getContext());
        btn.setText(labelRes);
        btn.setTextColor(color);
        btn.setTypeface(ThemeColors.sansSerifMediumFallback());
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(12f);
        btn.setMinWidth(dp(52));
        btn.setPadding(dp(9), 0, dp(9), 0);
        btn.setClickable(true);
        btn.setFocusable(true);
        btn.setOnClickListener(new ButtonClickListener(action, 3));
        return btn;
    }

    /**
     * Reapplies the selection colors, backgrounds and dimming from `relayout` to the existing
     * cells, without rebuilding them or changing the model. Children without a
     * `GridSelectionVisual` tag are skipped.
     */
    public final void refreshSlotStyles() {
        ViewGroup grid = this.grid;
        int count = grid.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = grid.getChildAt(i);
            TextView cell = child instanceof TextView ? (TextView) child : null;
            if (cell == null) continue;
            Object tag = cell.getTag();
            GridSelectionVisual visual = tag instanceof GridSelectionVisual
                    ? (GridSelectionVisual) tag : null;
            if (visual == null) continue;
            SlotPlacement placement = visual.placement;
            KeyDef key = placement != null ? placement.key : null;
            boolean selected = isSlotSelected(visual.visualIndex, placement);
            cell.setTextColor(theme.isCyber() ? keyboard.cyberText : theme.textPrimary);
            if (theme.isCyber()) {
                cell.setBackground(KeyboardLayout.createKeyBackground(
                        keyboard, getContext(), selected, 4));
            } else {
                cell.setBackgroundResource(selected
                        ? theme.modifierLockedSelector
                        : theme.keyKeySelector);
            }
            cell.setAlpha(key == null && !selected ? 0.28f : 1f);
        }
    }

    /**
     * Returns the visual index of the cell under the event, or an estimate from the grid geometry
     * when no cell contains the point, for example over a gap or padding. The child bounds are in
     * the grid's coordinates, so the event is expected in that same space. The bounds are
     * half-open, so a shared edge pixel belongs to only one cell.
     */
    public final int slotAt(MotionEvent event) {
        ViewGroup grid = this.grid;
        int childCount = grid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = grid.getChildAt(i);
            if (event.getX() >= child.getLeft() && event.getX() < child.getRight()
                    && event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                Object tag = child.getTag();
                GridSelectionVisual visual = tag instanceof GridSelectionVisual
                        ? (GridSelectionVisual) tag : null;
                if (visual != null) return visual.visualIndex;
            }
        }
        // Estimate example: with padding 10 and a step of 46 (cell 40 + gap 6), x = 105 gives (105
        // − 10) / 46 = 2, so column 2. Column, row and the final index are each clamped into the
        // grid, so a point past the edge maps to the nearest slot.
        int paddingLeft = grid.getPaddingLeft();
        int paddingTop = grid.getPaddingTop();
        int currentColumns = columns;
        int current = this.cellSize;
        int current2 = this.cellGap;
        int current3 = this.totalSlots;
        int cols = Math.max(1, currentColumns);
        int cnt = Math.max(1, current3);
        int step = Math.max(1, current + current2);
        int x = ((int)(event.getX() - paddingLeft));
        int y = ((int)(event.getY() - paddingTop));
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        int col = MathUtils.clamp(x / step, 0, cols - 1);
        int totalRows = Math.max(1, (cnt + cols - 1) / cols);
        int row = MathUtils.clamp(y / step, 0, totalRows - 1);
        return MathUtils.clamp(row * cols + col, 0, cnt - 1);
    }

    /**
     * With no rectangle, the result is just the current index. Otherwise it holds the item index
     * of each placement whose spanned cells overlap the bounds, without duplicates and in layout
     * order. Empty slots add nothing, so a rectangle over only empty cells gives an empty set.
     */
    public final Set<Integer> selectedIndices() {
        int[] bounds = selectionBounds();
        if (bounds == null) return Gf163Math.singletonSet(selection.index);
        int startCol = bounds[0];
        int startRow = bounds[1];
        int endCol = bounds[2];
        int endRow = bounds[3];
        Iterable<SlotPlacement> slotList = (Iterable<SlotPlacement>) slotLayout.slots;
        ArrayList<SlotPlacement> filtered = new ArrayList<>();
        for (SlotPlacement entry : slotList) {
            SlotPlacement placement = entry;
            int col = placement.position % columns;
            int row = placement.position / columns;
            int col2 = col + placement.columnSpan - 1;
            int row2 = row + placement.rowSpan - 1;
            if (col <= endCol && col2 >= startCol && row <= endRow && row2 >= startRow) {
                filtered.add(entry);
            }
        }
        LinkedHashSet<Integer> indexes = new LinkedHashSet<>();
        for (SlotPlacement placement : filtered) {
            indexes.add(placement.index);
        }
        return indexes;
    }

    /**
     * Returns [minCol, minRow, maxCol, maxRow], or null when no range has started. Example: with 5
     * columns, start 12 (column 2, row 2) and end 6 (column 1, row 1) give [1, 1, 2, 2]. The
     * bounds are based on the current `columns`, so stored indices land on different cells after
     * the column count changes.
     */
    public final int[] selectionBounds() {
        Integer start = rangeStart;
        if (start == null) return null;
        Integer end = rangeEnd;
        int startIndex = start;
        int endIndex = end != null ? end : startIndex;
        int[] result = new int[4];
        int currentColumns = columns;
        int startCol = startIndex % currentColumns;
        int endCol = endIndex % currentColumns;
        int startRow = startIndex / currentColumns;
        int endRow = endIndex / currentColumns;
        result[0] = Math.min(startCol, endCol);
        result[1] = Math.min(startRow, endRow);
        result[2] = Math.max(startCol, endCol);
        result[3] = Math.max(startRow, endRow);
        return result;
    }

    /**
     * Only one key is split back to 1×1: the first selected item, or the current index when
     * nothing is selected. A missing key, or one that is already 1×1, leaves everything unchanged.
     */
    public final void unmergeSelection() {
        Integer first = (Integer) CollectionUtils.firstOrNull((Iterable) selectedIndices());
        int target = first != null ? first : selection.index;
        ArrayList<KeyDef> items = (ArrayList<KeyDef>) selection.items;
        KeyDef key = CollectionUtils.getOrNull(target, items);
        if (key == null || (key.getWidth() <= 1 && key.getHeight() <= 1)) return;
        items.set(target, KeyDef.copy(key, null, null, 1, 1, 7));
        selection.index = target;
        resetSelection();
        relayout(true);
    }
}
