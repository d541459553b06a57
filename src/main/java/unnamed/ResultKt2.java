package unnamed;

import com.limelight.PcView;
import com.limelight.computers.ComputerManagerService;

import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Triple;

/**
 * QR pairing (run it off the main thread): pairs with the host at the scanned address using the
 * scanned PIN, stores the paired host with its certificate, and hands back the name to remember
 * for the host's MAC address. Network and parse errors are thrown to the caller.
 */
public final class ResultKt2 implements Callable<Object> {
    public final int pin;
    public final PcView view;
    public final String address;
    public final String name;

    public ResultKt2(int pin, PcView view, String address, String name) {
        this.pin = pin;
        this.view = view;
        this.address = address;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        ComputerManagerService manager = view.service;
        if (manager == null) {
            throw new IllegalStateException("Computer manager service is not bound");
        }
        HostAddress hostAddress = HostAddress.parse(address);
        // This first client only fetches the server info, which tells the HTTPS port that pairing
        // needs; port 0 is passed because that port is not known yet.
        NvHttpClient probe = new NvHttpClient(hostAddress, 0, manager.getUniqueId(), view.label(), null, new PairingTask(view));
        String serverInfo = probe.fetchServerInfo(true);
        ComputerDetails details = probe.parseComputerDetails(serverInfo);
        // A host already known by its UUID is updated in place, so its stored entry is kept.
        // Otherwise the freshly parsed details become the computer.
        ComputerDetails known = details.uuid != null ? manager.getComputer(details.uuid) : null;
        ComputerDetails computer = known != null ? known : details;
        if (known != null) {
            known.update(details);
        }
        computer.manualAddress = hostAddress;
        // An active address the host already has is kept; the scanned address always becomes the
        // manual address.
        if (computer.activeAddress == null) {
            computer.activeAddress = hostAddress;
        }
        NvHttpClient http = new NvHttpClient(hostAddress, computer.httpsPort, manager.getUniqueId(), view.label(), null,
                new PairingTask(view), new TimeoutConfig(5000, 60000, 3000));
        // The PIN is zero-padded to four digits; for example 42 is sent as "0042".
        PairingState result = http.pairingManager.pair(serverInfo, String.format((Locale) null, "%04d", pin));
        if (result != PairingState.PAIRED) {
            return new PairingOutcome(PinPairingTask.failureMessage(view, result, computer), false, computer, null, null);
        }
        // A certificate is stored only when pairing produced one; otherwise the existing one
        // stays.
        if (http.pairingManager.pairedCert != null) {
            computer.serverCert = http.pairingManager.pairedCert;
        }
        computer.pairState = PairingState.PAIRED;
        computer.paired = true;
        manager.reportComputer(computer);
        // A name override is returned only when both the host's MAC address and a name are
        // present; otherwise it is null.
        Triple<String, String, String> nameOverride = computer.macAddress != null && name != null
                ? new Triple<>(computer.macAddress, address, name) : null;
        return new PairingOutcome(null, true, computer, null, nameOverride);
    }
}
