package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.limelight.AppSelectionActivity;
import com.limelight.thor.cyberpalm.R;

import java.util.LinkedHashSet;

/**
 * Label 0: wakes an offline host, polls the host's addresses on a background thread, then (on the main thread) closes
 * the progress dialog and launches the pending app if the host is online and paired.
 */
public final class ConnectAndLaunchTask extends SuspendLambdaBase implements Function2 {
    public final ComputerManagerBinder managerBinder;
    public final AppSelectionActivity activity;
    public final ComputerDetails computer;
    public final int label;
    public Object scope;

    public ConnectAndLaunchTask(ComputerManagerBinder managerBinder, AppSelectionActivity activity, ComputerDetails computer, Continuation completion, int label) {
        super(2, completion);
        this.managerBinder = managerBinder;
        this.activity = activity;
        this.computer = computer;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy made by create, so this object can be started more than
        // once.
        return ((ConnectAndLaunchTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        ConnectAndLaunchTask task = new ConnectAndLaunchTask(managerBinder, activity, computer, completion, label);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Polling blocks on the network, so it runs on its own thread and the coroutine returns at
        // once.
        Thread thread = new Thread(() -> {
            // Mode 0: the host is marked for a fresh poll and, when offline as the picker saw it, woken (Wake-on-LAN) first.
            ComputerDetails seen = new ComputerDetails();
            seen.update(computer);
            new ComputerPairingCheck(managerBinder, activity, seen, null).invokeSuspend(Unit.INSTANCE);
            boolean online = poll();
            // The result goes back to the main thread for the dialog and the launch.
            activity.runOnUiThread(() -> finish(online));
        }, "Connect - " + computer.name);
        // A daemon thread, so a poll still running does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
        return Unit.INSTANCE;
    }

    /** True when one of the host's addresses answered; the host's details are updated from it. */
    private boolean poll() {
        // Insertion order sets the try order: active, local, manual, remote, then IPv6. Addresses
        // equal to one already listed are dropped, so each is polled once.
        LinkedHashSet<HostAddress> addresses = new LinkedHashSet<>();
        for (HostAddress address : new HostAddress[]{computer.activeAddress, computer.localAddress, computer.manualAddress, computer.remoteAddress, computer.ipv6Address}) {
            if (address != null) {
                addresses.add(address);
            }
        }
        for (HostAddress address : addresses) {
            ComputerDetails polled = managerBinder.service.pollComputer(computer, address);
            if (polled != null) {
                // The first address that answers becomes the active one, and the rest are not
                // tried.
                computer.update(polled);
                computer.activeAddress = address;
                managerBinder.service.reportComputer(computer);
                return true;
            }
        }
        // No address was set, or none answered.
        return false;
    }

    private void finish(boolean online) {
        ProgressDialog dialog = activity.progressDialog;
        // The dialog is closed and the pending app cleared in every case, so a second result
        // cannot launch the app again.
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
        AppEntry entry = activity.pendingApp;
        activity.pendingApp = null;
        // With nothing to launch, or the activity closing, no toast is shown either.
        if (entry == null || activity.isFinishing()) {
            return;
        }
        // Launches only when the poll succeeded and the updated host is online, paired and has an
        // active address.
        if (online && computer.state == HostState.ONLINE && computer.pairState == PairingState.PAIRED && computer.activeAddress != null) {
            activity.launchApp(entry.app, computer, managerBinder);
        }
        else {
            Toast.makeText(activity, activity.getString(R.string.error_pc_offline), Toast.LENGTH_LONG).show();
        }
    }
}
