package unnamed;

import com.limelight.PcView;
import com.limelight.computers.ComputerManagerService;

import java.util.concurrent.Callable;

/**
 * Builds the details message of a host (run it off the main thread): asks a reachable host for its
 * current server info first, so the message shows fresh state (the stored host is left as it is);
 * an unreachable host is described as last known.
 */
public final class PcMessageCoroutine implements Callable<Object> {
    public final ComputerDetails computer;
    public final PcView view;

    public PcMessageCoroutine(ComputerDetails computer, PcView view) {
        this.computer = computer;
        this.view = view;
    }

    @Override
    public Object call() {
        ComputerManagerService manager = view.service;
        // Works on a separate ComputerDetails, so the refresh below changes shown and not
        // computer.
        ComputerDetails shown = new ComputerDetails();
        shown.update(computer);
        // With no bound service or no known address, the last known details are shown.
        if (manager != null && computer.activeAddress != null) {
            try {
                NvHttpClient http = new NvHttpClient(computer.activeAddress, computer.httpsPort, manager.getUniqueId(), view.label(), computer.serverCert, new PairingTask(view));
                // The fresh server info is merged over the last known details.
                shown.update(http.parseComputerDetails(http.fetchServerInfo(false)));
            } catch (Exception e) {
                // Any failure falls back to the last known details and is only logged.
                AppLogger.logger.warning("Could not refresh " + computer.name + ": " + e);
            }
        }
        return view.detailsText(shown);
    }
}
