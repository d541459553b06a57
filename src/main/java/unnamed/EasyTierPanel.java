package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.List;

/** EasyTier form: a button a preset (SwitchClickListener 14), the network's fields, its error, and one start/stop button. */
public final class EasyTierPanel {
    public final ScrollView scrollView;
    public final TextView summaryView;
    public final EditText nameInput;
    public final EditText secretInput;
    public final EditText ipv4Input;
    public final EditText peerInput;
    public final TextView errorView;
    public final Button toggleButton;
    public EasyTierState state;

    public EasyTierPanel(Context context, EasyTierState state, List<NetworkPreset> presets) {
        this.state = state;
        scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // An empty list adds no preset buttons.
        for (NetworkPreset preset : presets) {
            Button button = new Button(context);
            button.setText(preset.name);
            button.setOnClickListener(new SwitchClickListener(this, 14, preset));
            column.addView(button);
        }
        summaryView = new TextView(context);
        column.addView(summaryView);
        // Fields are added in this order: name, secret, address, peer. Error text and the toggle
        // button come below them.
        nameInput = input(context, column, R.string.easytier_network_name);
        secretInput = input(context, column, R.string.easytier_network_secret);
        ipv4Input = input(context, column, R.string.easytier_ipv4);
        peerInput = input(context, column, R.string.easytier_peer_url);
        errorView = new TextView(context);
        toggleButton = new Button(context);
        column.addView(errorView);
        column.addView(toggleButton);
        scrollView.addView(column);
        // Renders before the watcher is attached, so filling the fields from the initial state
        // does not rewrite the state.
        renderState();
        renderButtons();
        // What is typed becomes the state's config (preset, running flag and error kept).
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change in any field rebuilds the config from all four fields. Mask 13
                // (1+4+8) keeps the preset, running flag and error, so the false passed here is
                // ignored.
                EasyTierPanel.this.state = EasyTierState.copy(EasyTierPanel.this.state, null, new NetworkConfig(nameInput.getText().toString(),
                        secretInput.getText().toString(), ipv4Input.getText().toString(), peerInput.getText().toString()), null, false, 13);
            }
        };
        // One watcher serves all four fields.
        for (EditText field : new EditText[]{nameInput, secretInput, ipv4Input, peerInput}) {
            field.addTextChangedListener(watcher);
        }
    }

    private static EditText input(Context context, LinearLayout column, int hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        column.addView(field);
        return field;
    }

    public void renderState() {
        NetworkConfig config = state.config;
        // Without a preset the summary is emptied rather than left as before.
        summaryView.setText(state.preset != null ? state.preset.name : "");
        // A null config leaves the fields holding whatever was typed.
        if (config != null) {
            nameInput.setText(config.networkName);
            secretInput.setText(config.networkSecret);
            ipv4Input.setText(config.ipv4);
            peerInput.setText(config.peerUrl);
        }
        // A null error clears the text shown.
        errorView.setText(state.error == null ? "" : state.error);
    }

    public void renderButtons() {
        // The label shows the action available: stop while running, start otherwise.
        toggleButton.setText(state.isRunning() ? R.string.easytier_stop : R.string.easytier_start);
    }
}
