package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

/** The float ball's session-controls panel: a title, the display content, workspace scales and qualities; a scale or quality row hands its value on. */
public final class FloatBallView extends LinearLayout {
    public FloatBallSessionPanelState state;
    public CallbackBundle callbacks;
    public DisplayContent displayContent;

    public FloatBallView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setDisplayContent(DisplayContent content) {
        this.displayContent = content;
    }

    public void render(FloatBallSessionPanelState panel) {
        // Every row is rebuilt from scratch on each render.
        removeAllViews();
        Context context = getContext();
        // callbacks and state must be set before render; callbacks.first runs when the title is
        // clicked.
        addRow(context.getString(R.string.float_ball_session_controls), true, (ActionCallback) callbacks.first);
        if (displayContent != null) {
            for (DisplayInfo display : displayContent.displays) {
                // Display rows have no action and are enabled only when that display is active.
                addRow(display.label, display.active, null);
            }
        }
        // The workspace section appears only when the panel asks for it.
        if (panel.showWorkspaceScale) {
            addRow(context.getString(R.string.float_ball_session_workspace_scale), false, null);
            for (WorkspaceScale scale : WorkspaceScale.values()) {
                // A bullet marks the selected scale. A row is clickable only when workspace
                // controls are on and the scale is in the enabled set.
                addRow((scale == panel.selectedWorkspaceScale ? "\u2022 " : "") + scale.name(),
                        panel.workspaceControlsEnabled && panel.enabledWorkspaceScales.contains(scale), () -> ((Callback) callbacks.second).invoke(scale));
            }
        }
        addRow(context.getString(R.string.float_ball_stream_quality), false, null);
        for (QualityLevel quality : QualityLevel.values()) {
            // The bullet marks the selected quality. All quality rows share
            // qualityControlsEnabled.
            addRow((quality == panel.selectedQuality ? "\u2022 " : "") + quality.name(), panel.qualityControlsEnabled, () -> ((Callback) callbacks.third).invoke(quality));
        }
    }

    private void addRow(String text, boolean enabled, ActionCallback action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // state.loading, not the rendered panel, disables every row, whatever enabled says.
        row.setEnabled(enabled && !state.loading);
        if (action != null) {
            row.setOnClickListener(v -> action.onAction());
        }
        addView(row);
    }
}
