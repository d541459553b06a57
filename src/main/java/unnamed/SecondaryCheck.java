package unnamed;

import com.limelight.PcView;
import com.limelight.computers.ComputerManagerService;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches a host's app list for a second-screen stream (run it off the main thread) and picks the
 * app to show: the one running on the host, else the first of the list; null when none is found.
 */
public final class SecondaryCheck implements Callable<AppInfo> {
    public final ComputerDetails computer;
    public final PcView view;
    /** The host's apps, filled by call. */
    public final List<AppInfo> apps = new ArrayList<>();

    public SecondaryCheck(ComputerDetails computer, PcView view) {
        this.computer = computer;
        this.view = view;
    }

    @Override
    public AppInfo call() {
        ComputerManagerService service = view.service;
        // Without the service or a known address, null comes back before any network call.
        if (service == null || computer.activeAddress == null) {
            return null;
        }
        try {
            NvHttpClient http = new NvHttpClient(computer.activeAddress, computer.httpsPort, service.getUniqueId(), view.label(),
                    computer.serverCert, new PairingTask(view));
            apps.addAll(AppListReader.parser.parseAppList(new StringReader(http.getAppListRaw())));
        } catch (Exception e) {
            AppLogger.logger.warning("App list of " + computer.name + " failed: " + e.getMessage());
            return null;
        }
        for (AppInfo app : apps) {
            // A match with the host's running game wins over list order.
            if (app.appId == computer.runningGameId) {
                return app;
            }
        }
        // The first listed app is the fallback. An empty list gives null.
        return apps.isEmpty() ? null : apps.get(0);
    }
}
