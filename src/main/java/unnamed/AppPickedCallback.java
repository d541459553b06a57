package unnamed;

import android.content.Intent;

import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

import java.util.function.Consumer;

/**
 * Continues a second-screen launch with the app the user picked: checks pairing off the main thread,
 * then starts the stream on a virtual display in combination mode 4.
 */
public final class AppPickedCallback implements Consumer<AppInfo> {
    public final ComputerDetails computer;
    public final PcView view;

    public AppPickedCallback(ComputerDetails computer, PcView view) {
        this.computer = computer;
        this.view = view;
    }

    @Override
    public void accept(AppInfo app) {
        ComputerManagerBinder manager = view.managerBinder;
        // Without a manager binder the launch stops after the offline toast.
        if (manager == null) {
            ErrorReporter.showToast(view, R.string.error_pc_offline);
            return;
        }
        // The pairing query can block, so it runs on its own thread. The toast and the launch
        // return to the UI thread.
        new Thread(() -> {
            // The query runs only when the stored details do not already show a paired host with a
            // server certificate.
            boolean needsPairing = !(computer.pairState == PairingState.PAIRED && computer.paired && computer.serverCert != null)
                    && (Boolean) new ComputerPairingCheck(manager, computer, "Secondary screen start", null).invokeSuspend(Unit.INSTANCE);
            view.runOnUiThread(() -> {
                if (needsPairing) {
                    ErrorReporter.showToast(view, R.string.scut_not_paired);
                    return;
                }
                Intent intent = LaunchPolicy.createStreamIntent(view, app, computer, manager, null, Boolean.TRUE, false, null, false, 928);
                intent.putExtra("Screen combination mode", 4);
                view.startActivity(intent);
            });
        }, "Secondary screen - " + computer.name).start();
    }
}
