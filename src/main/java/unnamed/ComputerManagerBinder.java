/*
 * Binder that gives callers access to ComputerManagerService state. Lookups and state changes walk
 * pollingEntries while holding that list's monitor, and each entry's computer state is also
 * changed under the entry's own lock. refreshComputers restarts discovery, when it is bound, and
 * then reports every entry and starts any missing poll job. waitForDiscoveryAgent blocks on
 * discoveryLock until discoveryBinder is set, so callers can run it before relying on discovery.
 */
package unnamed;

import android.os.Binder;
import android.os.SystemClock;

import com.limelight.computers.ComputerManagerService;

import java.util.Iterator;

public final class ComputerManagerBinder extends Binder {
    public final ComputerManagerService service;

    public final void clearActiveComputer(String uuid) {
        // A null uuid clears the active computer unconditionally; otherwise it is cleared only on
        // a match, e.g. active "A" and argument "B" leaves "A" in place.
        if (uuid != null && !Comparisons.areEqual(this.service.activeComputerUuid, uuid)) {
            return;
        }
        this.service.activeComputerUuid = null;
    }

    public final ComputerDetails getComputerById(String uuid) {
        // Throws NullPointerException for a null uuid before the list lock is taken.
        uuid.getClass();
        ComputerManagerService computerManagerService = this.service;
        // Other blocks that synchronize on the same list can't change it during the scan.
        synchronized (computerManagerService.pollingEntries) {
            Iterator it = computerManagerService.pollingEntries.iterator();
            it.getClass();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Object next = it.next();
                next.getClass();
                PollingEntry entry = (PollingEntry) next;
                if (uuid.equals(entry.computer.uuid)) {
                    // Returns the first matching entry's computer; when nothing matches, the loop
                    // ends and null is returned.
                    return entry.computer;
                }
            }
        }
    }

    public ComputerManagerBinder(ComputerManagerService service) {
        super();
        this.service = service;
    }

    public final String getUniqueId() {
        ClientInfo clientInfo = this.service.idManager;
        if (clientInfo == null) {
            Comparisons.throwUninitialized("idManager");
            // If the helper returns, throw null raises a NullPointerException, so a missing id
            // manager never yields a null id.
            throw null;
        }
        return clientInfo.uniqueId;
    }

    public final void markComputerUnknown(String uuid) {
        uuid.getClass();
        ComputerManagerService computerManagerService = this.service;
        synchronized (computerManagerService.pollingEntries) {
            Iterator it = computerManagerService.pollingEntries.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                PollingEntry entry = (PollingEntry) next;
                if (uuid.equals(entry.computer.uuid)) {
                    // The loop does not stop at a match, so every entry with this uuid is set to
                    // UNKNOWN.
                    synchronized (entry.lock) {
                        ComputerDetails computerDetails = entry.computer;
                        computerDetails.getClass();
                        computerDetails.state = HostState.UNKNOWN;
                    }
                }
            }
        }
    }

    public final void unpairLocally(ComputerDetails computer) {
        computer.getClass();
        int i = ComputerManagerService.CLASS_MARKER;
        this.service.removeComputer(computer, "Local unpair");
    }

    public final void refreshComputers() {
        ComputerManagerService computerManagerService = this.service;
        // Polling is flagged active before discovery and poll jobs are restarted.
        computerManagerService.pollingActive = true;
        DiscoveryBinder jmDNS = (DiscoveryBinder) computerManagerService.discoveryBinder;
        // With no discovery binder, discovery is not restarted, but the entries are still reported
        // and polled below.
        if (jmDNS != null) {
            ReceiverHelper agent = jmDNS.service.discoveryAgent;
            if (agent == null) {
                Comparisons.throwUninitialized("discoveryAgent");
                throw null;
            }
            agent.startDiscovery();
        }
        synchronized (computerManagerService.pollingEntries) {
            Iterator<PollingEntry> it = computerManagerService.pollingEntries.iterator();
            it.getClass();
            while (it.hasNext()) {
                PollingEntry entry = it.next();
                // An entry with no successful poll in the last 30000 ms is marked UNKNOWN before
                // it is reported, e.g. last success at 10000 and now 45000 gives 35000 > 30000.
                if (SystemClock.elapsedRealtime() - entry.lastSuccessfulPollMs > 30000) {
                    String str = entry.computer.name;
                    entry.computer.state = HostState.UNKNOWN;
                }
                computerManagerService.reportComputer(entry.computer);
                // A job is launched only when the entry has none, so repeated refreshes don't
                // start duplicate pollers.
                if (entry.pollJob == null) {
                    entry.pollJob = CoroutineLauncher.launch(computerManagerService.serviceScope, null, new PcActionCoroutine(computerManagerService, entry, null), 3);
                }
            }
        }
    }

    public final void waitForDiscoveryAgent() {
        ComputerManagerService computerManagerService = this.service;
        synchronized (computerManagerService.discoveryLock) {
            try {
                // Waits in 1-second slices and rechecks the field each time, so a missed notify
                // only delays the exit by up to a second.
                while (computerManagerService.discoveryBinder == null) {
                    MonitorLock lock = computerManagerService.discoveryLock;
                    lock.getClass();
                    lock.wait(1000L);
                }
            } catch (InterruptedException e) {
                // Interruption ends the wait early, possibly with discoveryBinder still null; the
                // interrupt flag is restored so callers can see it.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }
}
