package unnamed;

import com.limelight.PcView;
import com.limelight.computers.ComputerManagerService;
import com.limelight.thor.cyberpalm.R;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Pairs with a host by PIN (run it off the main thread): shows a random four-digit PIN to enter on
 * the host, pairs, and on success stores the host's certificate. Network and parse errors are
 * thrown to the caller; the PIN dialog stays until Job2.dismissAll.
 */
public final class PinPairingTask implements Callable<Object> {
    public final ComputerDetails computer;
    public final PcView view;

    public PinPairingTask(ComputerDetails computer, PcView view) {
        this.computer = computer;
        this.view = view;
    }

    @Override
    public Object call() throws Exception {
        ComputerManagerService manager = view.service;
        // With no reachable host or no manager service, this fails at once and never shows a PIN.
        if (computer.state == HostState.OFFLINE || computer.activeAddress == null || manager == null) {
            return new PairingOutcome(view.getString(R.string.pair_pc_offline), false, computer, null, null);
        }
        SecureRandom random = new SecureRandom();
        // A null Locale means no localization, so the digits stay ASCII. Four separate draws keep
        // leading zeros: 0, 4, 0, 7 gives "0407".
        String pin = String.format((Locale) null, "%d%d%d%d", random.nextInt(10), random.nextInt(10), random.nextInt(10), random.nextInt(10));
        // The PIN is shown before pair() blocks, so the user can type it on the host while pairing
        // waits.
        view.runOnUiThread(new PairingDialog(view, view.getString(R.string.pair_pairing_title), view.getString(R.string.pair_pairing_msg), null, pin, 0x20));
        NvHttpClient http = new NvHttpClient(computer.activeAddress, computer.httpsPort, manager.getUniqueId(), view.label(), computer.serverCert,
                new PairingTask(view), new TimeoutConfig(5000, 60000, 3000));
        PairingState result = http.pairingManager.pair(http.fetchServerInfo(true), pin);
        if (result != PairingState.PAIRED) {
            return new PairingOutcome(failureMessage(view, result, computer), false, computer, null, null);
        }
        // The paired state is written onto the manager's own record when it has one, else onto the
        // details passed in.
        ComputerDetails stored = manager.getComputer(computer.uuid);
        ComputerDetails paired = stored != null ? stored : computer;
        // When pairing hands back no certificate, the record keeps the one it had.
        if (http.pairingManager.pairedCert != null) {
            paired.serverCert = http.pairingManager.pairedCert;
        }
        paired.pairState = PairingState.PAIRED;
        paired.paired = true;
        manager.reportComputer(paired);
        // On success the outcome carries the host's uuid paired with this device's label.
        return new PairingOutcome(null, true, paired, new Pair<>(computer.uuid, view.label()), null);
    }

    /** The message for a pairing that did not succeed; null when there is nothing to say. */
    public static String failureMessage(PcView view, PairingState result, ComputerDetails computer) {
        if (result == PairingState.PIN_WRONG) {
            return view.getString(R.string.pair_incorrect_pin);
        }
        if (result == PairingState.FAILED) {
            // A failure while the host runs a game (runningGameId not 0) gets the in-game message
            // instead of the generic one.
            return view.getString(computer != null && computer.runningGameId != 0 ? R.string.pair_pc_ingame : R.string.pair_fail);
        }
        if (result == PairingState.ALREADY_IN_PROGRESS) {
            return view.getString(R.string.pair_already_in_progress);
        }
        return null;
    }
}
