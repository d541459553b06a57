package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The quality panel's Windows scale row: a title, a subtitle and one entry per offered scale, the current one marked. */
public final class ScalePanel extends LinearLayout {
    public ScaleSettings settings;
    /** Called with the scale of a tapped entry; null leaves the entries inert. */
    public Callback onPick;

    public ScalePanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void show(ScaleSettings settings) {
        this.settings = settings;
        // Every show rebuilds all rows from scratch, so calling it again never duplicates entries.
        removeAllViews();
        setVisibility(settings.visible ? View.VISIBLE : View.GONE);
        addText(settings.title, false);
        if (settings.subtitle != null) {
            addText(settings.subtitle, false);
        }
        for (Object option : settings.scales) {
            // With no current scale the default is marked instead; if both are null, no entry is
            // marked.
            boolean current = option.equals(settings.scale != null ? settings.scale : settings.defaultScale);
            TextView entry = addText((current ? "\u2022 " : "") + option + "%", settings.enabled);
            // Listeners are attached only if onPick is set when show runs. An onPick set later
            // takes effect only after the next show.
            if (onPick != null) {
                entry.setOnClickListener(v -> onPick.invoke(option));
            }
        }
    }

    private TextView addText(String text, boolean enabled) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setEnabled(enabled);
        addView(view);
        return view;
    }
}
