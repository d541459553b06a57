package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

/** EasyTier form: shows the state's network and error, and one start/stop button. */
public final class EasyTierPanel {
    public final ScrollView scrollView;
    public final TextView summaryView;
    public final TextView errorView;
    public final Button toggleButton;
    public EasyTierState state;

    public EasyTierPanel(Context context, EasyTierState state) {
        this.state = state;
        scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        summaryView = new TextView(context);
        errorView = new TextView(context);
        toggleButton = new Button(context);
        column.addView(summaryView);
        column.addView(errorView);
        column.addView(toggleButton);
        scrollView.addView(column);
        renderState();
        renderButtons();
    }

    public void renderState() {
        NetworkConfig config = state.config;
        StringBuilder text = new StringBuilder();
        if (state.preset != null) {
            text.append(state.preset.name).append('\n');
        }
        if (config != null) {
            text.append(config.networkName).append(" · ").append(config.ipv4);
        }
        summaryView.setText(text);
        errorView.setText(state.error == null ? "" : state.error);
    }

    public void renderButtons() {
        toggleButton.setText(state.isRunning() ? R.string.easytier_stop : R.string.easytier_start);
    }
}
