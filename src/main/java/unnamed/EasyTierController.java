package unnamed;

import android.content.Context;
import android.content.Intent;

import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Starts and stops the EasyTier VPN for an activity. The config applied last waits in
 * pendingConfig until VPN permission is granted.
 */
public final class EasyTierController {
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    /**
     * Replaced only by applyConfig. EasyTierService binds itself to whichever controller is here
     * when it starts or stops.
     */
    public static EasyTierController active;

    public final Object context;
    public final Object activity;
    public Object service;
    public Object dialog;
    public NetworkConfig pendingConfig;

    public EasyTierController(Context context, Object activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * PcView's EasyTier panel in a dialog: the network started last as a preset, and the start/stop button
     * (SwitchClickListener 13) for the running service or a new start.
     */
    public static EasyTierDialog showPanel(PcView pcView) {
        // Read before the new controller exists, because showPanel itself never replaces active.
        EasyTierController last = active;
        EasyTierController controller = new EasyTierController(pcView, pcView);
        ArrayList<NetworkPreset> presets = new ArrayList<>();
        if (last != null) {
            // The new controller takes over the running service so its stop button reaches it. The
            // previous network becomes the only preset.
            controller.service = last.service;
            presets.add(new NetworkPreset(last.pendingConfig.networkName, last.pendingConfig));
        }
        EasyTierService service = (EasyTierService) controller.service;
        // Only starts as running when a service is bound and reports running.
        EasyTierPanel panel = new EasyTierPanel(pcView, new EasyTierState(null, null, null, service != null && service.running), presets);
        panel.toggleButton.setOnClickListener(new SwitchClickListener(panel, 13, controller));
        EasyTierDialog dialog = new EasyTierDialog(pcView, panel);
        controller.dialog = dialog;
        dialog.show();
        return dialog;
    }

    /** Null when the config can be started, otherwise the string resource id of the problem. */
    public static Integer validate(NetworkConfig config) {
        // Blank or whitespace-only names are rejected. Checks run in order, so only the first
        // problem is reported.
        if (config == null || config.networkName == null || config.networkName.trim().isEmpty()) {
            return R.string.easytier_error_network_name;
        }
        // Trimmed here only; the untrimmed text is sent to the service, which trims again.
        if (config.ipv4 == null || !IPV4.matcher(config.ipv4.trim()).matches()) {
            return R.string.easytier_error_address;
        }
        return null;
    }

    /**
     * Keeps config for the next start, which the PcView runs once VPN permission is granted;
     * startNow starts the service at once (permission already held).
     */
    public static void applyConfig(EasyTierController controller, NetworkConfig config, boolean startNow) {
        // Set before start() can read it, both for startNow and for the later permission callback.
        controller.pendingConfig = config;
        // From here the service binds itself to this controller.
        active = controller;
        if (controller.activity instanceof PcView) {
            ((PcView) controller.activity).vpnGrantedAction = controller::start;
        }
        // Without startNow nothing starts until the PcView runs vpnGrantedAction.
        if (startNow) {
            controller.start();
        }
    }

    public void start() {
        Context ctx = (Context) context;
        NetworkConfig config = pendingConfig;
        // The extra keys are the ones EasyTierService reads back in onStartCommand.
        Intent intent = new Intent(ctx, EasyTierService.class)
                .putExtra(EasyTierService.EXTRA_NETWORK_NAME, config.networkName)
                .putExtra(EasyTierService.EXTRA_NETWORK_SECRET, config.networkSecret)
                .putExtra(EasyTierService.EXTRA_IPV4, config.ipv4)
                .putExtra(EasyTierService.EXTRA_PEER_URL, config.peerUrl);
        ctx.startService(intent);
    }
}
