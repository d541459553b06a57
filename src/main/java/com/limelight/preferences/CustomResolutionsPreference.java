package com.limelight.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ActionClickListener;

/** The custom resolutions list: the width and height fields add a "WxH" entry to the saved set, listed in the resolution list after its standard entries. */
public class CustomResolutionsPreference extends Preference {
    public static final String KEY = "custom_resolutions";

    public CustomResolutionsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both sizes must parse to 16..16384, width checked first, so one press shows at most one
     * error; a refused field shows its own text as the error and nothing is stored or cleared.
     */
    public void addResolution(EditText widthInput, EditText heightInput) {
        String widthText = widthInput.getText().toString().trim();
        String heightText = heightInput.getText().toString().trim();
        int width = parseSize(widthText);
        int height = parseSize(heightText);
        if (width <= 0) {
            widthInput.setError(widthText);
            return;
        }
        if (height <= 0) {
            heightInput.setError(heightText);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A copy, because the set that getStringSet returns must not be modified.
        Set<String> resolutions = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        // add is false for a "WxH" already saved, so nothing is written then; the fields are still
        // cleared and the list rebuilt.
        if (resolutions.add(width + "x" + height)) {
            prefs.edit().putStringSet(KEY, resolutions).apply();
        }
        widthInput.setText("");
        heightInput.setText("");
        // Rebuilt at once so the new entry can be chosen without leaving the screen.
        listIn(getPreferenceManager().findPreference("list_resolution"));
    }

    /** The stored resolutions become this summary and follow the standard entries (those of its XML) of the resolution list. */
    public void listIn(ListPreference list) {
        // Sorted as text, not by size: "2560x1440" comes before "800x600".
        Set<String> stored = new TreeSet<>(PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet(KEY, new HashSet<>()));
        // Both lists start from the resource arrays on every call, so calling again does not pile
        // up custom entries.
        List<CharSequence> names = new ArrayList<>(Arrays.asList(getContext().getResources().getTextArray(R.array.resolution_names)));
        List<CharSequence> values = new ArrayList<>(Arrays.asList(getContext().getResources().getTextArray(R.array.resolution_values)));
        // Names and values get the same strings, so a custom entry is shown as its own stored
        // value.
        names.addAll(stored);
        values.addAll(stored);
        list.setEntries(names.toArray(new CharSequence[0]));
        list.setEntryValues(values.toArray(new CharSequence[0]));
        // No stored resolutions clears the summary.
        setSummary(stored.isEmpty() ? null : String.join(", ", stored));
    }

    /** The add dialog: width and height fields and an add button that stays open to add more, or to show what was refused. */
    @Override
    protected void onClick() {
        Context context = getContext();
        EditText width = new EditText(context);
        width.setHint(R.string.hint_custom_resolution_width);
        width.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText height = new EditText(context);
        height.setHint(R.string.hint_custom_resolution_height);
        height.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button add = new Button(context);
        add.setText(R.string.action_add_custom_resolution);
        add.setOnClickListener(new ActionClickListener(this, width, height, 0));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(width);
        layout.addView(height);
        layout.addView(add);
        new AlertDialog.Builder(context, R.style.AppDialogStyle).setTitle(R.string.title_add_custom_resolution).setView(layout)
                .setNegativeButton(android.R.string.ok, null).show();
    }

    private static int parseSize(String text) {
        // At most five digits, so parseInt cannot overflow; the text is trimmed earlier, and signs
        // or spaces inside are refused.
        if (!text.matches("\\d{1,5}")) {
            return -1;
        }
        int value = Integer.parseInt(text);
        // -1 marks a refused size: "00016" gives 16 and passes, 15 and 16385 do not.
        return value >= 16 && value <= 16384 ? value : -1;
    }
}
