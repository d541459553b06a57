/*
 * A deferred panel action whose mode picks what getValue does. Mode 0 and any unlisted mode reopen
 * the action menu for index, mode 1 deletes the list entry at index, and mode 2 builds the dialog
 * for creating a shortcut. In that dialog, the selected-modifier set and the key code and label
 * holders are passed to every chip listener and to the save action, so all of them share one
 * selection state. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public final class ShortcutDialogAction implements ValueSupplier2 {
    /**
     * Picks the branch in getValue; values other than 1 and 2 behave like 0.
     */
    public final int mode;

    public final int index;

    public final SecondScreenPanel dialog;

    public ShortcutDialogAction(int index, SecondScreenPanel panel) {
        this.mode = 1;
        this.index = index;
        this.dialog = panel;
    }

    @Override
    public final Object getValue() {
        int mode = this.mode;
        int index = this.index;
        SecondScreenPanel panel = this.dialog;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                panel.showActionMenu(index);
                return unit;
            case 1: {
                ArrayList arrayList = panel.listItems;
                // An out-of-range index skips the removal, and the list is persisted and rebuilt
                // only after a removal. The dialog is still dismissed and the state refreshed
                // either way.
                if (index >= 0 && index < arrayList.size()) {
                    panel.listItems.remove(index);
                    panel.persistItems();
                    panel.rebuildList();
                }
                panel.dismissDialog();
                panel.refreshState();
                return unit;
            }
            case 2: {
                Context ctx = panel.context;
                String string = ctx.getString(R.string.ssk_shortcut_new_title);
                // The dialog gets a mode 3 action, which falls into the default branch and shows
                // the action menu for the same index.
                ViewGroup ll = panel.openDialog(string, new ShortcutDialogAction(panel, index, 3));
                // A LinkedHashSet keeps modifiers in the order they were added and holds each key
                // code at most once.
                LinkedHashSet selectedModifiers = new LinkedHashSet();
                OptionHolder selectedKeyCode = new OptionHolder();
                OptionHolder selectedKeyLabel = new OptionHolder();
                // The label holder starts as an empty string rather than null; the key code holder
                // keeps its initial value.
                selectedKeyLabel.value = "";
                String string2 = ctx.getString(R.string.ssk_custom_modifiers);
                ll.addView(SecondScreenPanel.createHeaderText(panel, string2));
                LinearLayout ll2 = new LinearLayout(ctx);
                ll2.setOrientation(LinearLayout.HORIZONTAL);
                // Each modifier entry pairs a display label (first) with a key code (second). One
                // chip is made per entry, in list order.
                Iterator it = ((List) AssistConfig.modifierKeys).iterator();
                while (it.hasNext()) {
                    ListOption option = (ListOption) it.next();
                    String str = (String) option.first;
                    int keyCode = ((Number) option.second).intValue();
                    TextView modChip = new TextView(ctx);
                    modChip.setText(str);
                    modChip.setTextSize(14.0f);
                    modChip.setTextColor(panel.theme.textPrimary);
                    // Padding is 16 by 8 dp scaled by density and truncated to int. At density 2.0
                    // that gives 32 px left and right and 16 px top and bottom.
                    modChip.setPadding((int) (panel.density() * 16.0f), (int) (panel.density() * 8.0f), (int) (panel.density() * 16.0f), (int) (panel.density() * 8.0f));
                    modChip.setBackgroundResource(panel.theme.keyKeySelector);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = (int) (panel.density() * 6.0f);
                    modChip.setLayoutParams(lp);
                    modChip.setClickable(true);
                    // Each listener gets the shared set together with its own key code and chip
                    // view.
                    modChip.setOnClickListener(new ModifierToggleListener(selectedModifiers, keyCode, modChip, panel));
                    ll2.addView(modChip);
                }
                ll.addView(ll2);
                String string3 = ctx.getString(R.string.ssk_custom_primary_key);
                ll.addView(SecondScreenPanel.createHeaderText(panel, string3));
                ScrollView scroll = new ScrollView(ctx);
                // The key grid scrolls inside a fixed 180 dp height (360 px at density 2.0),
                // whatever the number of keys.
                scroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (panel.density() * 180.0f)));
                LinearLayout grid = new LinearLayout(ctx);
                grid.setOrientation(LinearLayout.VERTICAL);
                List<TextView> keyChips = new ArrayList();
                // position counts keys from 0 and decides where rows break. row stays null until
                // the first key, where 0 % 8 == 0 creates it.
                ListIterator keyIterator = AssistConfig.primaryKeys.listIterator(0);
                int position = 0;
                LinearLayout row = null;
                while (keyIterator.hasNext()) {
                    Object next = keyIterator.next();
                    int nextPosition = position + 1;
                    // Guards against the counter wrapping into negative values, which would break
                    // the row arithmetic.
                    if (position < 0) {
                        MathUtils.throwIndexOverflow();
                        throw null;
                    }
                    ListOption option = (ListOption) next;
                    String keyLabel = (String) option.first;
                    int keyCode = ((Number) option.second).intValue();
                    // Short key names are swapped for localized strings, and any other label is
                    // shown as given. The click listener also receives the swapped label.
                    switch (keyLabel) {
                        case "Backspace":
                            keyLabel = ctx.getString(R.string.ssk_key_backspace);
                            break;
                        case "Del":
                            keyLabel = ctx.getString(R.string.ssk_key_delete);
                            break;
                        case "End":
                            keyLabel = ctx.getString(R.string.ssk_key_end);
                            break;
                        case "Esc":
                            keyLabel = ctx.getString(R.string.ssk_key_escape);
                            break;
                        case "Tab":
                            keyLabel = ctx.getString(R.string.ssk_key_tab);
                            break;
                        case "Home":
                            keyLabel = ctx.getString(R.string.ssk_key_home);
                            break;
                        case "PgDn":
                            keyLabel = ctx.getString(R.string.ssk_key_page_down);
                            break;
                        case "PgUp":
                            keyLabel = ctx.getString(R.string.ssk_key_page_up);
                            break;
                        case "Enter":
                            keyLabel = ctx.getString(R.string.ssk_key_enter);
                            break;
                        case "PrtSc":
                            keyLabel = ctx.getString(R.string.ssk_key_print_screen);
                            break;
                        case "Space":
                            keyLabel = ctx.getString(R.string.ssk_key_space);
                            break;
                        default:
                            break;
                    }
                    // Eight keys per row.
                    if (position % 8 == 0) {
                        row = new LinearLayout(ctx);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        grid.addView(row);
                    }
                    TextView keyChip = new TextView(ctx);
                    keyChip.setText(keyLabel);
                    keyChip.setTextSize(13.0f);
                    keyChip.setGravity(17);
                    keyChip.setTextColor(panel.theme.textPrimary);
                    keyChip.setBackgroundResource(panel.theme.keyKeySelector);
                    keyChip.setPadding((int) (panel.density() * 4.0f), (int) (panel.density() * 8.0f), (int) (panel.density() * 4.0f), (int) (panel.density() * 8.0f));
                    // Width 0 with weight 1 splits a row's width evenly among its chips. A short
                    // last row of 3 keys therefore gets wider chips than a full row of 8.
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    lp2.setMargins((int) (panel.density() * 3.0f), (int) (panel.density() * 3.0f), (int) (panel.density() * 3.0f), (int) (panel.density() * 3.0f));
                    keyChip.setLayoutParams(lp2);
                    keyChip.setClickable(true);
                    // The same keyChips list object goes to every listener. Once the loop ends, it
                    // holds all the chips.
                    keyChip.setOnClickListener(new PrimaryKeyClickListener(selectedKeyCode, keyCode, selectedKeyLabel, keyLabel, keyChips, keyChip, panel));
                    keyChips.add(keyChip);
                    row.addView(keyChip);
                    position = nextPosition;
                }
                scroll.addView(grid);
                ll.addView(scroll);
                LinearLayout ll3 = new LinearLayout(ctx);
                ll3.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams actions = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                actions.topMargin = (int) (panel.density() * 10.0f);
                ll3.setLayoutParams(actions);
                // Cancel uses a mode 0 action, which shows the action menu for this index again.
                View cancel = panel.createMenuItem(ctx.getString(R.string.ssk_cancel), new ShortcutDialogAction(panel, index, 0));
                ViewGroup.LayoutParams lp3 = cancel.getLayoutParams();
                // The cast expects createMenuItem to give its view LinearLayout.LayoutParams.
                // Width 0 and weight 1 on both buttons split the row in half, with a 6 dp gap
                // after Cancel.
                LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) lp3;
                lp4.width = 0;
                lp4.weight = 1.0f;
                lp4.rightMargin = (int) (panel.density() * 6.0f);
                // Save receives the same modifier set and key holders that were handed to the
                // chips, plus the panel's host and the index.
                View save = panel.createMenuItem(ctx.getString(R.string.ssk_save_and_bind), new SaveShortcutAction(selectedKeyCode, panel.host, selectedModifiers, selectedKeyLabel, panel, index));
                ViewGroup.LayoutParams lp5 = save.getLayoutParams();
                LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) lp5;
                lp6.width = 0;
                lp6.weight = 1.0f;
                ll3.addView(cancel);
                ll3.addView(save);
                ll.addView(ll3);
                return unit;
            }
            default:
                panel.showActionMenu(index);
                return unit;
        }
    }

    /**
     * Used here for modes 3 and 0; unlike the other constructor, this one takes the mode
     * explicitly.
     */
    public ShortcutDialogAction(SecondScreenPanel panel, int index, int mode) {
        this.mode = mode;
        this.dialog = panel;
        this.index = index;
    }
}
