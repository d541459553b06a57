package unnamed;

import android.widget.TextView;

/** Shows the chosen player's name. */
public final class PlayerPanel {
    public final TextView selectedView;
    public String selected;

    public PlayerPanel(TextView selectedView) {
        this.selectedView = selectedView;
    }

    public void select(String name) {
        // The field and the view change together, so selected always matches the text shown.
        selected = name;
        selectedView.setText(name);
    }
}
