/*
 * Dispatches clicks for a SecondScreenPanel according to the action code fixed at construction.
 * Most codes forward to one panel method or toggle one view. Code 1 builds a whole new-shortcut
 * form: a row of modifier chips, a scrollable grid of key buttons and a save item. The pieces of
 * that form share objects created in the same branch, namely the modifier set, a SelectionState2
 * and two ValueRef holders, which are handed to the chip, key and save listeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class TabSwitchListener implements View.OnClickListener {
    public final int action;
    public final SecondScreenPanel panel;

    public TabSwitchListener(int i6, SecondScreenPanel secondScreenPanel) {
        this.action = i6;
        this.panel = secondScreenPanel;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 10 have their own branch; 11 and any other value fall to the default, which
        // triggers the custom layout action.
        switch (this.action) {
            case 0:
                this.panel.hideOverlay();
                return;
            case 1:
                SecondScreenPanel this$0 = this.panel;
                Context context = this$0.context;
                String string = context.getString(R.string.ssk_shortcut_new_title);
                // Every view below is added to this section in the order it appears on screen:
                // hint, modifier row, key grid, save item.
                ViewGroup section = SecondScreenPanel.createSection(this$0, string);
                // Insertion-ordered set of modifier codes, handed to every chip listener and to
                // the save listener.
                LinkedHashSet modifiers = new LinkedHashSet();
                SelectionState2 selectionState2 = new SelectionState2();
                ValueRef valueHolder = new ValueRef();
                // Starts as an empty string and is passed to each key listener and to the save
                // listener.
                valueHolder.value = "";
                TextView textView = new TextView(context);
                textView.setText(R.string.ssk_shortcut_new_hint);
                textView.setTextColor(this$0.theme.textSecondary);
                textView.setTextSize(12.0f);
                // Only bottom padding is set, 8 dp converted to pixels with the panel density; for
                // example, a density of 2.0 gives 16 px.
                textView.setPadding(0, 0, 0, (int) (8.0f * this$0.getDensity()));
                section.addView(textView);
                // Modifier keys with their Windows virtual-key codes
                List modifierOptions = this$0.isMacOs() ? MathUtils.listOf(new ListOption("⌘", 91), new ListOption("⌥", 18), new ListOption("⌃", 162), new ListOption("⇧", 160)) : MathUtils.listOf(new ListOption("Win", 91), new ListOption("Alt", 18), new ListOption("Ctrl", 162), new ListOption("⇧", 160));
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The chip row fills the width and is 44 dp tall, with a 10 dp bottom margin.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this$0.getDensity() * 44.0f));
                rowParams.bottomMargin = (int) (this$0.getDensity() * 10.0f);
                linearLayout.setLayoutParams(rowParams);
                Iterator it = modifierOptions.iterator();
                while (it.hasNext()) {
                    ListOption pair = (ListOption) it.next();
                    String str = (String) pair.first;
                    // Each option pairs a label with its key code; the label is shown on the chip
                    // and the code goes to the chip's listener.
                    int intValue = ((Number) pair.second).intValue();
                    TextView textView2 = new TextView(context, null, 0, R.style.KeyboardKeyRefined_Modifier);
                    textView2.setBackground(SecondScreenPanel.buildBackground$default(this$0, false, 3));
                    textView2.setTextColor(this$0.getTextColor());
                    textView2.setTypeface(ThemeColors.sansSerifRegular());
                    textView2.setText(str);
                    textView2.setTextSize(13.0f);
                    // Gravity 17 is Gravity.CENTER, which centers the label in the chip.
                    textView2.setGravity(17);
                    textView2.setMinWidth((int) (this$0.getDensity() * 50.0f));
                    textView2.setPadding((int) (this$0.getDensity() * 10.0f), 0, (int) (this$0.getDensity() * 10.0f), 0);
                    LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    chipParams.rightMargin = (int) (this$0.getDensity() * 4.0f);
                    textView2.setLayoutParams(chipParams);
                    textView2.setClickable(true);
                    // Chips start dimmed at 45% opacity.
                    textView2.setAlpha(0.45f);
                    textView2.setOnClickListener(new ModifierChipListener(modifiers, intValue, textView2, 0));
                    linearLayout.addView(textView2);
                }
                section.addView(linearLayout);
                ScrollView scrollView = new ScrollView(context);
                // The fixed 190 dp height makes the grid scroll inside the form instead of
                // stretching it.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this$0.getDensity() * 190.0f)));
                GridLayout gridLayout = new GridLayout(context);
                // Eight columns hold the 68 keys built below (26 letters, 10 digits, 20 symbol and
                // navigation keys, 12 function keys): eight full rows plus four cells in a ninth.
                gridLayout.setColumnCount(8);
                CharInterval letterRange = new CharInterval('A', 'Z');
                ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(letterRange, 10));
                Iterator it2 = letterRange.iterator();
                while (true) {
                    ProgressionIterator progressionIterator = (ProgressionIterator) it2;
                    if (!progressionIterator.hasNext) {
                        break;
                    }
                    char cNextChar = progressionIterator.nextChar();
                    String strValueOf = String.valueOf(cNextChar);
                    // A letter's key code is its character value, so 'A' gives 65 and 'Z' gives
                    // 90.
                    int i6 = cNextChar;
                    ListOption listOption = new ListOption(strValueOf, Integer.valueOf(i6));
                    arrayList.add(listOption);
                }
                CharInterval digitRange = new CharInterval('0', '9');
                ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(digitRange, 10));
                Iterator it3 = digitRange.iterator();
                while (true) {
                    ProgressionIterator progressionIterator2 = (ProgressionIterator) it3;
                    if (!progressionIterator2.hasNext) {
                        break;
                    }
                    char cNextChar2 = progressionIterator2.nextChar();
                    String strValueOf2 = String.valueOf(cNextChar2);
                    // Digits also use their character value, from 48 for '0' through 57 for '9'.
                    int i7 = cNextChar2;
                    ListOption listOption2 = new ListOption(strValueOf2, Integer.valueOf(i7));
                    arrayList2.add(listOption2);
                }
                List<ListOption> listConcat = CollectionUtils.concat(arrayList, arrayList2);
                // Symbol, space, enter, tab, escape, backspace and arrow keys are appended after
                // the letters and digits, so they appear in that order in the grid.
                ArrayList arrayList3 = CollectionUtils.concat(listConcat, MathUtils.listOf(new ListOption("-", 189), new ListOption("=", 187), new ListOption("[", 219), new ListOption("]", 221), new ListOption("\\", 220), new ListOption(";", 186), new ListOption("'", 222), new ListOption(",", 188), new ListOption(".", 190), new ListOption("/", 191), new ListOption("`", 192), new ListOption("␣", 32), new ListOption("⏎", 13), new ListOption("⇥", 9), new ListOption("⎋", 27), new ListOption("⌫", 8), new ListOption("←", 37), new ListOption("↑", 38), new ListOption("→", 39), new ListOption("↓", 40)));
                SteppedIntRange functionKeyRange = new IntSpan(1, 12, 1);
                ArrayList arrayList4 = new ArrayList(ListUtils.collectionSizeOrDefault(functionKeyRange, 10));
                Iterator it4 = functionKeyRange.iterator();
                while (true) {
                    ProgressionIterator progressionIterator3 = (ProgressionIterator) it4;
                    if (!progressionIterator3.hasNext) {
                        break;
                    }
                    int iNextInt = progressionIterator3.nextInt();
                    String strN = DpUtils.prefix(iNextInt, "F");
                    // F1..F12 map to virtual-key codes 112..123
                    Integer numValueOf3 = Integer.valueOf(iNextInt + 111);
                    ListOption listOption3 = new ListOption(strN, numValueOf3);
                    arrayList4.add(listOption3);
                }
                List<ListOption> listConcat2 = CollectionUtils.concat(arrayList3, arrayList4);
                // A second holder shared by every key listener in the grid; unlike valueHolder, it
                // is not given to the save listener.
                ValueRef valueHolder2 = new ValueRef();
                for (ListOption listOption4 : listConcat2) {
                    String str2 = (String) listOption4.first;
                    int iIntValue = ((Number) listOption4.second).intValue();
                    TextView textView3 = new TextView(context, null, 0, R.style.KeyboardKeyRefined_Modifier);
                    textView3.setBackgroundColor(this$0.theme.containerHigh);
                    textView3.setTextColor(this$0.theme.textPrimary);
                    textView3.setTypeface(ThemeColors.sansSerifRegular());
                    textView3.setText(str2);
                    textView3.setTextSize(14.0f);
                    textView3.setGravity(17);
                    // Keys start at 60% opacity.
                    textView3.setAlpha(0.6f);
                    textView3.setClickable(true);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    // Each cell is 44 by 40 dp with 3 dp on every side, so one column takes 50 dp
                    // and eight columns take 400 dp, which is 800 px at a density of 2.0.
                    layoutParams.width = (int) (this$0.getDensity() * 44.0f);
                    layoutParams.height = (int) (40.0f * this$0.getDensity());
                    layoutParams.setMargins((int) (this$0.getDensity() * 3.0f), (int) (this$0.getDensity() * 3.0f), (int) (this$0.getDensity() * 3.0f), (int) (this$0.getDensity() * 3.0f));
                    textView3.setLayoutParams(layoutParams);
                    // Each key listener gets both holders, the shared SelectionState2, its key
                    // code and label, and its own TextView.
                    textView3.setOnClickListener(new ShortcutKeyListener(valueHolder2, selectionState2, iIntValue, valueHolder, str2, textView3));
                    gridLayout.addView(textView3);
                }
                scrollView.addView(gridLayout);
                section.addView(scrollView);
                String string2 = context.getString(R.string.ssk_save);
                SecondScreenController host = this$0.host;
                // The save listener receives the selection state, the host controller, the
                // modifier set, the modifier options, the panel and valueHolder.
                section.addView(this$0.createMenuItem(string2, new SaveShortcutListener(selectionState2, host, modifiers, modifierOptions, this$0, valueHolder)));
                return;
            case 2:
                // Codes 2, 5 and 6 differ only in the number passed to requestDisplaySwitch: 3, 1
                // and 2.
                this.panel.requestDisplaySwitch(3);
                return;
            case 3:
                // Codes 3 and 4 flip a view between VISIBLE (0) and GONE (8); if the view is not
                // found under the panel's root, the click does nothing.
                View hintView = this.panel.rootView.findViewById(R.id.ssk_assist_hint);
                if (hintView != null) {
                    hintView.setVisibility(hintView.getVisibility() == 0 ? 8 : 0);
                    return;
                }
                return;
            case 4:
                View noteView = this.panel.rootView.findViewById(R.id.ssk_footer_note);
                if (noteView != null) {
                    noteView.setVisibility(noteView.getVisibility() == 0 ? 8 : 0);
                    return;
                }
                return;
            case 5:
                this.panel.requestDisplaySwitch(1);
                return;
            case 6:
                this.panel.requestDisplaySwitch(2);
                return;
            case 7:
                // The status is refreshed only after the toggle, so it is read once the change has
                // been made.
                this.panel.toggleMicro();
                this.panel.refreshMicroStatus();
                return;
            case 8:
                // Codes 8 to 10 each forward one ActionType to handleAction.
                this.panel.handleAction(ActionType.FULL_KEYBOARD);
                return;
            case 9:
                this.panel.handleAction(ActionType.INPUT_METHOD);
                return;
            case 10:
                this.panel.handleAction(ActionType.SHORTCUTS);
                return;
            default:
                this.panel.handleAction(ActionType.CUSTOM_LAYOUT);
                return;
        }
    }
}
