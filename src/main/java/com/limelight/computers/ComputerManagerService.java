package com.limelight.computers;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.BiConsumer;

import com.limelight.discovery.DiscoveryService;

import unnamed.AppLogger;
import unnamed.BackgroundTask2;
import unnamed.DiscoveryBinder;
import unnamed.ServiceConnectionHandler;
import unnamed.ClientInfo;
import unnamed.ComputerDetails;
import unnamed.ComputerManagerBinder;
import unnamed.CoroutineContext2;
import unnamed.CoroutineScope2;
import unnamed.HostAddress;
import unnamed.HostState;
import unnamed.MonitorLock;
import unnamed.NvHttpClient;
import unnamed.PairingState;
import unnamed.PairingTask;
import unnamed.PollListener;
import unnamed.PollingEntry;
import unnamed.TopLevelScope;

/**
 * Keeps the known hosts (stored in the "computers" preferences), polls each one while a client is
 * bound and reports every change to the bound client's listener.
 */
public final class ComputerManagerService extends Service {
    public static final int CLASS_MARKER = 0;
    public final ArrayList<PollingEntry> pollingEntries = new ArrayList<>();
    public final MonitorLock discoveryLock = new MonitorLock();
    public final ComputerManagerBinder binder = new ComputerManagerBinder(this);
    public String activeComputerUuid;
    public ClientInfo idManager;
    /**
     * Volatile because the poll threads read these flags while the UI thread changes them.
     */
    public volatile boolean pollingActive;
    public volatile boolean running;
    /** The bound discovery service's DiscoveryBinder; null until bound. */
    public volatile IBinder discoveryBinder;
    private final CoroutineContext2 serviceJob = new TopLevelScope(null);
    /** Scope of the host poll jobs. */
    public final CoroutineScope2 serviceScope = () -> serviceJob;
    /** Receives (computer, removed) on any thread. */
    public volatile BiConsumer<ComputerDetails, Boolean> listener;
    /** Per-host poll timeouts and poll outcomes; null when nothing watches the polls. */
    public volatile PollListener pollListener;
    /** Every reported host, for coroutine collectors; a slow collector loses the oldest updates. */
    public final MutableSharedFlow<ComputerDetails> updates =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** Binds the discovery service (ServiceConnectionHandler kind 3); discovery runs while polling does. */
    private final ServiceConnectionHandler discoveryHandler = new ServiceConnectionHandler(3, this);
    private final ServiceConnection discoveryConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored.
            if (binder instanceof DiscoveryBinder) {
                discoveryHandler.onServiceConnected(name, binder);
                // startPolling's own setDiscovery does nothing while no discovery binder is bound,
                // so discovery starts here when polling began first.
                if (pollingActive) {
                    setDiscovery(true);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (discoveryBinder != null) {
                discoveryHandler.onServiceDisconnected(name);
            }
        }
    };

    /**
     * Does nothing while discovery is unbound or has no agent.
     */
    private void setDiscovery(boolean on) {
        DiscoveryBinder bound = (DiscoveryBinder) discoveryBinder;
        if (bound != null && bound.service.discoveryAgent != null) {
            if (on) {
                bound.service.discoveryAgent.startDiscovery();
            } else {
                bound.service.discoveryAgent.stopDiscovery();
            }
        }
    }

    @Override
    public void onCreate() {
        idManager = new ClientInfo(this);
        running = true;
        bindService(new Intent(this, DiscoveryService.class), discoveryConnection, BIND_AUTO_CREATE);
        // Each preference holds one host's JSON under its UUID. An unreadable entry is logged and
        // skipped but stays stored.
        for (Map.Entry<String, ?> stored : prefs().getAll().entrySet()) {
            try {
                pollingEntries.add(new PollingEntry(fromJson(new JSONObject((String) stored.getValue()))));
            } catch (Exception e) {
                AppLogger.logger.warning("Dropping unreadable host " + stored.getKey() + ": " + e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        startPolling();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The listener is dropped with the polling, so no report reaches a client that has gone.
        stopPolling();
        listener = null;
        return false;
    }

    @Override
    public void onDestroy() {
        // running is cleared first so that every poll loop exits on its next check.
        running = false;
        stopPolling();
        unbindService(discoveryConnection);
    }

    public String getUniqueId() {
        return idManager.uniqueId;
    }

    public ComputerDetails getComputer(String uuid) {
        // Returns the live object, not a copy. uuid must not be null.
        synchronized (pollingEntries) {
            for (PollingEntry entry : pollingEntries) {
                if (uuid.equals(entry.computer.uuid)) {
                    return entry.computer;
                }
            }
        }
        return null;
    }

    /**
     * A snapshot list; the ComputerDetails in it are the live objects that the poll threads
     * update.
     */
    public ArrayList<ComputerDetails> getComputers() {
        ArrayList<ComputerDetails> list = new ArrayList<>();
        synchronized (pollingEntries) {
            for (PollingEntry entry : pollingEntries) {
                list.add(entry.computer);
            }
        }
        return list;
    }

    /** Polling runs while a client is bound; every known host is reported once at the start. */
    public void startPolling() {
        // Set before the threads start, because startPollThread does nothing while polling is off.
        pollingActive = true;
        setDiscovery(true);
        synchronized (pollingEntries) {
            for (PollingEntry entry : pollingEntries) {
                reportComputer(entry.computer);
                startPollThread(entry);
            }
        }
    }

    public void stopPolling() {
        pollingActive = false;
        setDiscovery(false);
        synchronized (pollingEntries) {
            for (PollingEntry entry : pollingEntries) {
                if (entry.pollThread != null) {
                    entry.pollThread.interrupt();
                    entry.pollThread = null;
                }
            }
        }
    }

    private void startPollThread(PollingEntry entry) {
        // At most one poll thread per entry.
        if (!pollingActive || entry.pollThread != null) {
            return;
        }
        Thread thread = new Thread(() -> {
            int offlineCount = 0;
            // The loop also ends once this thread is no longer the entry's poll thread
            // (stopPolling and removeComputer clear it), even if the interrupt came outside the
            // sleep.
            while (running && pollingActive && entry.pollThread == Thread.currentThread()) {
                // offlineCount counts consecutive misses and returns to 0 on any answer.
                offlineCount = probeOnline(entry, offlineCount) ? 0 : offlineCount + 1;
                ComputerDetails c = entry.computer;
                // an online host is rechecked every 10 s; a host that just missed is retried after 1.5 s
                long delay = c.state == HostState.ONLINE && offlineCount == 0 ? 10000L : 1500L;
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Polling - " + entry.computer.name);
        // As a daemon, the thread never keeps the process alive on its own.
        thread.setDaemon(true);
        // Assigned before start(), or the thread's first loop check could see another thread and
        // exit at once.
        entry.pollThread = thread;
        thread.start();
    }

    /** Polls every address of the entry's host; true when one answered. Two misses in a row show it offline. */
    public boolean probeOnline(PollingEntry entry, int offlineCount) {
        ComputerDetails computer = entry.computer;
        // A host reachable by the same address in several fields is polled there only once. The
        // order tries the last working address first.
        LinkedHashSet<HostAddress> addresses = new LinkedHashSet<>();
        for (HostAddress a : new HostAddress[]{computer.activeAddress, computer.localAddress, computer.manualAddress, computer.remoteAddress, computer.ipv6Address}) {
            if (a != null) {
                addresses.add(a);
            }
        }
        for (HostAddress address : addresses) {
            // The first address that answers wins and becomes the active address.
            ComputerDetails polled = (ComputerDetails) new BackgroundTask2(entry, this, address, 1).getValue();
            if (polled != null) {
                // The update and the new active address are made together under the entry's lock.
                synchronized (entry.lock) {
                    computer.update(polled);
                    computer.activeAddress = address;
                }
                entry.lastSuccessfulPollMs = SystemClock.elapsedRealtime();
                reportPolled(entry);
                return true;
            }
        }
        // A host that was online is shown offline only after a second miss in a row; a host still
        // UNKNOWN is shown offline on its first miss.
        if (offlineCount >= 1 || computer.state == HostState.UNKNOWN) {
            computer.state = HostState.OFFLINE;
            computer.reachable = false;
            reportPolled(entry);
        }
        return false;
    }

    /** Reports a poll's result unless the host was removed (its poll thread stopped) while the poll ran. */
    private void reportPolled(PollingEntry entry) {
        synchronized (pollingEntries) {
            // A removed or stopped entry no longer names this thread, so a poll that finishes late
            // cannot store the host again.
            if (entry.pollThread == Thread.currentThread()) {
                reportComputer(entry.computer);
            }
        }
    }

    /** The host's details at address, or null when it does not answer or answers with another host's UUID. */
    public ComputerDetails pollComputer(ComputerDetails computer, HostAddress address) {
        try {
            return (ComputerDetails) new BackgroundTask2(this, computer, address, 2).getValue();
        } catch (Exception e) {
            return null;
        }
    }

    /** Polls a host by its manual address and keeps it; false when it does not answer. */
    public boolean addComputerBlocking(HostAddress manualAddress) {
        // A blank host with only the manual address; its UUID comes from the poll.
        ComputerDetails fresh = new ComputerDetails();
        fresh.manualAddress = manualAddress;
        ComputerDetails polled = pollComputer(fresh, manualAddress);
        if (polled == null) {
            return false;
        }
        PollingEntry entry;
        synchronized (pollingEntries) {
            // Re-entering the same lock inside getComputer is fine. A host already known by UUID
            // is updated in place and gets no second entry.
            ComputerDetails known = getComputer(polled.uuid);
            if (known != null) {
                known.update(polled);
                known.manualAddress = manualAddress;
                reportComputer(known);
                return true;
            }
            polled.manualAddress = manualAddress;
            entry = new PollingEntry(polled);
            // The poll just made counts as a successful poll.
            entry.lastSuccessfulPollMs = SystemClock.elapsedRealtime();
            pollingEntries.add(entry);
        }
        // Reported and started outside the lock. When polling is off, no thread starts, and the
        // host is reported at the next startPolling.
        reportComputer(polled);
        startPollThread(entry);
        return true;
    }

    public void removeComputer(ComputerDetails computer, String reason) {
        synchronized (pollingEntries) {
            // Goes backwards so that remove(i) skips nothing; every entry with this UUID is
            // removed, and entries without a UUID never match.
            for (int i = pollingEntries.size() - 1; i >= 0; i--) {
                PollingEntry entry = pollingEntries.get(i);
                if (entry.computer.uuid != null && entry.computer.uuid.equals(computer.uuid)) {
                    pollingEntries.remove(i);
                    if (entry.pollThread != null) {
                        entry.pollThread.interrupt();
                        // Clearing pollThread makes the loop and reportPolled treat this entry as
                        // stopped.
                        entry.pollThread = null;
                    }
                }
            }
        }
        AppLogger.logger.info("Removing " + computer.name + ": " + reason);
        prefs().edit().remove(computer.uuid).apply();
        BiConsumer<ComputerDetails, Boolean> l = listener;
        if (l != null) {
            // true marks the host as removed.
            l.accept(computer, true);
        }
    }

    public void applyVerifiedDetails(ComputerDetails computer, ComputerDetails verified) {
        computer.update(verified);
        computer.pairStateVerified = true;
        reportComputer(computer);
    }

    public void markNotPaired(ComputerDetails computer, String reason) {
        AppLogger.logger.info(computer.name + " is not paired (" + reason + ")");
        computer.pairState = PairingState.NOT_PAIRED;
        computer.paired = false;
        computer.serverCert = null;
        reportComputer(computer);
    }

    /** Stores the host and tells the bound client. */
    public void reportComputer(ComputerDetails computer) {
        // A host without a UUID is reported but not stored.
        if (computer.uuid != null) {
            try {
                // apply() writes in the background. A failure to serialise is logged, and the
                // client is still told.
                prefs().edit().putString(computer.uuid, toJson(computer).toString()).apply();
            } catch (Exception e) {
                AppLogger.logger.warning("Could not store " + computer.name + ": " + e);
            }
        }
        BiConsumer<ComputerDetails, Boolean> l = listener;
        if (l != null) {
            l.accept(computer, false);
        }
        // With a drop-oldest buffer, tryEmit never suspends and never fails; with no collector the
        // update is simply dropped.
        updates.tryEmit(computer);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("computers", MODE_PRIVATE);
    }

    private static JSONObject toJson(ComputerDetails c) throws Exception {
        JSONObject o = new JSONObject().put("uuid", c.uuid).put("name", c.name).put("mac", c.macAddress)
                .put("httpsPort", c.httpsPort).put("os", c.osType).put("paired", c.pairState == PairingState.PAIRED);
        String[] keys = {"active", "local", "manual", "remote", "ipv6"};
        HostAddress[] values = {c.activeAddress, c.localAddress, c.manualAddress, c.remoteAddress, c.ipv6Address};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                o.put(keys[i], values[i].toString());
            }
        }
        if (c.serverCert != null) {
            // The certificate is stored as Base64 of its DER encoding and read back by fromJson.
            o.put("cert", Base64.getEncoder().encodeToString(c.serverCert.getEncoded()));
        }
        return o;
    }

    private static ComputerDetails fromJson(JSONObject o) throws Exception {
        ComputerDetails c = new ComputerDetails();
        // A missing uuid throws here, so onCreate drops that entry.
        c.uuid = o.getString("uuid");
        c.name = o.optString("name", null);
        c.macAddress = o.optString("mac", null);
        // A missing port reads as 0.
        c.httpsPort = o.optInt("httpsPort");
        c.osType = o.optString("os", null);
        c.activeAddress = address(o, "active");
        c.localAddress = address(o, "local");
        c.manualAddress = address(o, "manual");
        c.remoteAddress = address(o, "remote");
        c.ipv6Address = address(o, "ipv6");
        if (o.has("cert")) {
            c.serverCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(o.getString("cert"))));
        }
        c.paired = o.optBoolean("paired");
        c.pairState = c.paired ? PairingState.PAIRED : PairingState.NOT_PAIRED;
        return c;
    }

    private static HostAddress address(JSONObject o, String key) throws JSONException {
        // An absent key gives a null address.
        return o.has(key) ? HostAddress.parse(o.getString(key)) : null;
    }
}
