/*
 * Runs one deferred settings action chosen by mode, over four untyped slots whose meaning depends
 * on that mode. Modes 0 and 1 save a new frame rate or resolution and restart the stream, mode 2
 * applies the outcome of a display switch, and mode 3 re-syncs the zoom and focus-follow switches.
 * The slots are cast back on every read, so each constructor must pair its mode with matching
 * types.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.limelight.thor.cyberpalm.R;

/**
 * An implementation of the {@link ValueSupplier2} interface.
 */
public final class SettingTask implements ValueSupplier2 {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object prefs;
    public final SecondScreenPanel host;
    public final Object extra;

    @Override
    public final Object getValue() {
        switch (mode) {
            case 0: {
                String fps = (String) primary;
                String current = (String) secondary;
                SharedPreferences prefs = (SharedPreferences) this.prefs;
                BackgroundTask2 task = (BackgroundTask2) extra;
                // Only a changed rate is saved under list_fps, and fps must be non-null as equals
                // is called on it. apply() updates memory at once, so refresh and reconnect see
                // the new value.
                if (!fps.equals(current)) {
                    prefs.edit().putString("list_fps", fps).apply();
                    host.refresh();
                    task.getValue();
                    host.hideOverlay();
                    host.reconnectStream();
                } else {
                    host.hideOverlay();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String resolution = (String) primary;
                String current = (String) secondary;
                SharedPreferences prefs = (SharedPreferences) this.prefs;
                ValueTask task = (ValueTask) extra;
                // Same flow as mode 0 for the resolution key; the comparison goes through
                // Comparisons.areEqual rather than calling equals on the new value.
                if (!Comparisons.areEqual(resolution, current)) {
                    prefs.edit().putString("list_resolution", resolution).apply();
                    host.refresh();
                    task.getValue();
                    host.hideOverlay();
                    host.reconnectStream();
                } else {
                    host.hideOverlay();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SecondScreenController controller = (SecondScreenController) primary;
                Long origin = (Long) secondary;
                DisplayEntry wanted = (DisplayEntry) prefs;
                ResultUtils result = (ResultUtils) extra;
                // Results are dropped unless this panel is still the controller's secondary panel,
                // is ready, holds the token the switch started with (null matching null) and still
                // shows the requested mode.
                if (controller.secondaryPanel == host) {
                    Long currentToken = host.displayToken;
                    boolean sameToken = (origin != null) ? origin.equals(currentToken) : (currentToken == null);
                    if (host.ready && sameToken && SecondScreenPanel.isSameItem(wanted, host.activeMode)) {
                        Object resultVal = result.value;
                        boolean ok = !(resultVal instanceof FailureResult);
                        // A value that is not a FailureResult counts as success: flags are reset,
                        // the assist view is shown and a success command is sent.
                        if (ok) {
                            CyberBaseActionResult res = (CyberBaseActionResult) resultVal;
                            controller.starting = false;
                            controller.stopping = false;
                            host.assistVisible = true;
                            host.retryCount = 0;
                            host.sendCommand(false, true);
                        }
                        Throwable failure = ResultUtils.exceptionOrNull(resultVal);
                        // A thrown failure ends the session for the origin token, logs and toasts
                        // the message, then sends the failure command.
                        if (failure != null) {
                            host.finishSession(origin);
                            String msg = DensityConversions.concat("CyberBase display switch failed: ", failure.getMessage());
                            AppLogger.logger.warning(msg);
                            Context ctx = controller.activity;
                            Toast.makeText(ctx, ctx.getString(R.string.ssk_display_switch_failed, failure.getMessage()), Toast.LENGTH_SHORT)
                                    .show();
                            host.sendCommand(false, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SecondScreenController controller = (SecondScreenController) primary;
                SwitchCompat zoomSwitch = (SwitchCompat) secondary;
                BoolFlag settingsAccess = (BoolFlag) prefs;
                SwitchCompat followSwitch = (SwitchCompat) extra;
                // Zoom state is synced before focus follow, both using the same settings flag.
                SecondScreenPanel.syncZoomAdvancedState(controller, zoomSwitch, settingsAccess, host);
                SecondScreenPanel.syncFocusFollowState(controller, followSwitch, settingsAccess, host);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for modes 0 and 1; the mode is taken as given, and the two strings are the new and
     * current values.
     */
    public SettingTask(String fps, String current, SecondScreenPanel target, SharedPreferences prefs, ValueSupplier2 task, int mode) {
        this.mode = mode;
        this.primary = fps;
        this.secondary = current;
        this.host = target;
        this.prefs = prefs;
        this.extra = task;
    }

    /**
     * Always builds mode 3; the panel fills host and the second switch fills extra.
     */
    public SettingTask(SecondScreenController primary, SwitchCompat secondary, BoolFlag prefs, SecondScreenPanel extra, SwitchCompat ex2) {
        this.mode = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.prefs = prefs;
        this.host = extra;
        this.extra = ex2;
    }

    /**
     * Always builds mode 2, with the origin token, requested display entry and switch result.
     */
    public SettingTask(SecondScreenController primary, SecondScreenPanel host, Long secondary, DisplayEntry prefs, ResultUtils extra) {
        this.mode = 2;
        this.primary = primary;
        this.host = host;
        this.secondary = secondary;
        this.prefs = prefs;
        this.extra = extra;
    }
}
