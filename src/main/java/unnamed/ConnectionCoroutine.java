/*
 * Seven coroutine bodies share one suspend lambda of arity two, and label picks which one runs.
 * Label 0 binds an AppView to a discovered computer and opens a stream connection. Label 1 builds
 * a terminal client for a macOS CyberBase host. Label 2 runs a blocking block that the scope's job
 * can interrupt. Labels 3 and 4 show a pairing dialog or start a pairing task, label 5 stores a
 * string in an IdentityStore, and the default compares two results. invoke gets a fresh instance
 * from create and runs invokeSuspend on it with Unit, so host and payload carry each body's
 * inputs.
 */
package unnamed;

import com.limelight.AppView;
import com.limelight.PcView;
import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/* Shared suspend block; label selects which body runs. */
public final class ConnectionCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Selects both the instance create builds and the body invokeSuspend runs; values 0 to 5 have
     * their own bodies, and create turns any other value into 6, which reaches the default branch.
     */
    public final int label;
    /**
     * Not final because create assigns it after construction for labels 2, 5 and the default,
     * where it holds the receiver passed to invoke.
     */
    public Object host;
    /**
     * Per-label input: an AppView, a terminal activity, a Function0 block, a String or, for the
     * default, any value compared against host.
     */
    public final Object payload;

    /**
     * Used by create for labels 0, 1, 3 and 4, which need both a receiver in host and a payload;
     * the arity 2 given to super matches invoke's two parameters.
     */
    public ConnectionCoroutine(Object supplier2, Object cont, Continuation completion, int data) {
        super(2, completion);
        this.label = data;
        this.host = supplier2;
        this.payload = cont;
    }

    @Override
public final Object invoke(Object p1, Object p2) {
        int label = this.label;
        Unit unit = Unit.INSTANCE;
        // p1 is the receiver and p2 the continuation; each branch casts p1 to the receiver type
        // for its label, so a receiver of the wrong type fails here with ClassCastException.
        switch (label) {
            case 0:
                return ((ConnectionCoroutine) create((Continuation)p2, (CoroutineScope2)p1)).invokeSuspend(unit);
            case 1:
                return ((ConnectionCoroutine) create((Continuation)p2, (CoroutineScope2)p1)).invokeSuspend(unit);
            case 2:
                return ((ConnectionCoroutine) create((Continuation)p2, (CoroutineScope2)p1)).invokeSuspend(unit);
            // Labels 3, 4 and 5 discard the body's result and return Unit, while labels 0, 1, 2
            // and the default pass the body's Boolean or block value through.
            case 3:
                ((ConnectionCoroutine) create((Continuation)p2, (CoroutineScope2)p1)).invokeSuspend(unit);
                return unit;
            case 4:
                ((ConnectionCoroutine) create((Continuation)p2, (CoroutineScope2)p1)).invokeSuspend(unit);
                return unit;
            case 5:
                ((ConnectionCoroutine) create((Continuation)p2, (IdentityStore)p1)).invokeSuspend(unit);
                return unit;
            default:
        return ((ConnectionCoroutine) create((Continuation)p2, p1)).invokeSuspend(unit);
        }

    }

    @Override
public final Continuation create(Continuation supplier2, Object completion) {
        // Each label rebuilds a fresh instance with the same label and payload, so invoke and
        // invokeSuspend always agree on which body runs.
        int label = this.label;
        Object value = this.payload;
        switch (label) {
            case 0:
                return new ConnectionCoroutine((ComputerManagerBinder)this.host, (AppView)value, supplier2, 0);
            case 1:
                return new ConnectionCoroutine((ComputerManagerBinder)this.host, (CyberPalmTerminalActivity)value, supplier2, 1);
            case 2:
                // The completion argument here is the scope whose coroutine context invokeSuspend
                // reads, so it is kept in host.
                ConnectionCoroutine coroutine = new ConnectionCoroutine((Function0)value, supplier2, 2);
                coroutine.host = completion;
                return coroutine;
            case 3:
                return new ConnectionCoroutine((PcView)this.host, (String)value, supplier2, 3);
            case 4:
                return new ConnectionCoroutine((ComputerManagerBinder)this.host, (PcView)value, supplier2, 4);
            case 5:
                // Keeps the IdentityStore receiver in host, where invokeSuspend expects it.
                ConnectionCoroutine coroutine2 = new ConnectionCoroutine((String)value, supplier2, 5);
                coroutine2.host = completion;
                return coroutine2;
            default:
                // Any label other than 0 to 5 becomes 6; host takes the receiver that
                // invokeSuspend then compares with payload.
                ConnectionCoroutine coroutine3 = new ConnectionCoroutine(value, supplier2, 6);
                coroutine3.host = completion;
                return coroutine3;
        }

    }

    @Override
public final Object invokeSuspend(Object p1) {
        switch (this.label) {
            case 0:
                // Each body first rethrows a failed resume value, so no work starts after a
                // failure.
                ResultKt.throwOnFailure(p1);
                ComputerManagerBinder computerManagerBinder = (ComputerManagerBinder)this.host;
                // Waits on the discovery agent before the computer lookup that follows.
                computerManagerBinder.waitForDiscoveryAgent();
                AppView appView = (AppView)this.payload;
                String uuidString = appView.uuidString;
                if (uuidString == null) {
                    Comparisons.throwUninitialized("uuidString");
                    throw null;
                }
                ComputerDetails computer = computerManagerBinder.getComputerById(uuidString);
                if (computer == null) {
                    // An unknown uuid returns false and leaves the AppView unchanged.
                    return false;
                }
                appView.computer = computer;
                String stringExtra = appView.getIntent().getStringExtra("SelectedAddress");
                int intExtra = appView.getIntent().getIntExtra("SelectedPort", -1);
                // The intent's address replaces activeAddress only when SelectedAddress is present
                // and SelectedPort is positive; for example, an address with no port extra reads
                // -1 and keeps the discovered address.
                if (!(stringExtra == null || intExtra <= 0)) {
                    ComputerDetails selectedComputer = appView.computer;
                    if (selectedComputer != null) {
                        selectedComputer.activeAddress = new HostAddress(stringExtra, intExtra);
                    }
                }
                ShortcutHelper shortcutHelper = appView.shortcutHelper;
                if (shortcutHelper != null) {
                    ComputerDetails shortcutComputer = appView.computer;
                    Objects.requireNonNull(shortcutComputer);
                    // The NewPair extra defaults to false when the intent lacks it.
                    shortcutHelper.writeShortcut(shortcutComputer, true, appView.getIntent().getBooleanExtra("NewPair", false));
                    ShortcutHelper usedShortcutHelper = appView.shortcutHelper;
                    if (usedShortcutHelper != null) {
                        ComputerDetails usedComputer = appView.computer;
                        Objects.requireNonNull(usedComputer);
                        usedShortcutHelper.useShortcut(usedComputer);
                        StreamConnection streamConnection;
                        try {
                            // A failing constructor is logged and reported as false, and in that
                            // case appView.streamConnection is never assigned.
                            streamConnection = appView.streamConnection = new StreamConnection((AppView)this.payload, SettingsMapper.read((AppView)this.payload), Objects.requireNonNull(appView.computer), computerManagerBinder.getUniqueId(), appView.connectionOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // The listener is attached only after the connection object exists, and
                        // the binder is stored on the view just after.
                        streamConnection.attach(appView.connectionListener, true);
                        appView.managerBinder = computerManagerBinder;
                        String currentUuid = appView.uuidString;
                        if (currentUuid == null) {
                            Comparisons.throwUninitialized("uuidString");
                            throw null;
                        } else if (currentUuid.length() == 0) {
                            computerManagerBinder.clearActiveComputer(null);
                        } else if (!Comparisons.areEqual(computerManagerBinder.service.activeComputerUuid, currentUuid)) {
                            computerManagerBinder.service.activeComputerUuid = currentUuid;
                        }
                        return true;
                    } else {
                        Comparisons.throwUninitialized("shortcutHelper");
                        throw null;
                    }
                } else {
                    Comparisons.throwUninitialized("shortcutHelper");
                    throw null;
                }
            case 1:
                ResultKt.throwOnFailure(p1);
                ComputerManagerBinder connection = (ComputerManagerBinder)this.host;
                connection.waitForDiscoveryAgent();
                CyberPalmTerminalActivity terminalActivity = (CyberPalmTerminalActivity)this.payload;
                String terminalUuid = terminalActivity.computerUuid;
                ClientInfo clientInfo = null;
                if (terminalUuid != null) {
                    // A uuid the binder does not know leaves clientInfo null and ends in return
                    // false.
                    ComputerDetails terminalComputer = connection.getComputerById(terminalUuid);
                    if (terminalComputer != null) {
                        String computerId = terminalComputer.uuid;
                        // A null uuid becomes empty, which then fails the blank check below.
                        String uuid = computerId == null ? "" : computerId;
                        String osType = terminalComputer.osType;
                        // A CyberBase host is the profile that offers the terminal.
                        ProfileType profileType = terminalComputer.supportsCyber() ? ProfileType.CYBER_BASE : ProfileType.GAMESTREAM;
                        boolean terminalEnabled = terminalComputer.supportsCyber();
                        boolean reachable = terminalComputer.reachable;
                        // Terminal access needs a non-blank uuid, a macOS host after trimming, the
                        // CYBER_BASE profile, terminal support and reachability; failing any check
                        // leaves no terminal target.
                        if (!(StringBlankUtils.isBlank(uuid) || !StringUtils.textEquals(osType != null ? StringBlankUtils.trim(osType).toString() : null, "macos")
                                || profileType != ProfileType.CYBER_BASE || !terminalEnabled || !reachable)) {
                            clientInfo = new ClientInfo(uuid, 0);
                        }
                        // A client is built only for a paired, reachable host with a server
                        // certificate, a terminal target and an active address; any gap falls
                        // through to return false.
                        if (terminalComputer.pairState == PairingState.PAIRED && terminalComputer.reachable) {
                            X509Certificate serverCert = terminalComputer.serverCert;
                            if (serverCert != null && clientInfo != null) {
                                HostAddress hostAddress = terminalComputer.activeAddress;
                                if (hostAddress != null) {
                                    // The client uses the host's HTTPS port, the binder's unique
                                    // id and the stored server certificate, with a PairingTask
                                    // tied to the same activity.
                                    terminalActivity.terminalSession = new NvHttpClient(hostAddress, terminalComputer.httpsPort, connection.getUniqueId(), "CyberPalm Android", serverCert, new PairingTask((CyberPalmTerminalActivity)this.payload));
                                    terminalActivity.terminalConnection = clientInfo;
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    Comparisons.throwUninitialized("computerUuid");
                    throw null;
                }
                return false;
            case 2:
                ResultKt.throwOnFailure(p1);
                CoroutineContext2 coroutineContext = ((CoroutineScope2) this.host).getCoroutineContext();
                Function0 block = (Function0) this.payload;
                try {
                    // lets the InterruptedException handler below compile
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ContextElement job = coroutineContext.get(Job2.KEY);
                    // While the block runs, a cancellation of the job interrupts this thread;
                    // once it has returned, a late cancellation no longer interrupts anything.
                    Thread blockingThread = Thread.currentThread();
                    // The lock makes the handler's check-and-interrupt and the clearing of running
                    // in the finally block mutually exclusive, so an interrupt can only land while
                    // the block is still running.
                    Object stateLock = new Object();
                    boolean[] running = {true};
                    JobHandlerNode interrupter = new JobHandlerNode() {
                        @Override
                        public void invoke(Throwable cause) {
                            synchronized (stateLock) {
                                if (running[0]) {
                                    blockingThread.interrupt();
                                }
                            }
                        }
                    };
                    // With no job in the context, or a job that is not a JobBase, no handler is
                    // registered and cancellation cannot interrupt the block.
                    Handle handle = job instanceof JobBase ? ((JobBase) job).invokeOnCompletion(interrupter) : null;
                    try {
                        return block.invoke();
                    } finally {
                        // Runs whether or not the block throws, so the handler is released and a
                        // pending interrupt cleared on every exit.
                        synchronized (stateLock) {
                            running[0] = false;
                        }
                        if (handle != null) {
                            handle.dispose();
                        }
                        // Clears the flag so that later blocking calls on this thread do not see
                        // an interrupt meant for the finished block.
                        Thread.interrupted();
                    }
                } catch (InterruptedException e2) {
                    // Rethrowing as CancellationException, with the InterruptedException as its
                    // cause, makes the coroutine treat the interruption as cancellation instead of
                    // failure.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e2);
                }
            case 3:
                ResultKt.throwOnFailure(p1);
                ArrayList openDialogs = PairingDialog.activeDialogs;
                PcView pcView = (PcView)this.host;
                // Both resource strings are trimmed before they reach the dialog.
                String string = pcView.getString(R.string.pair_pairing_title);
                String title = StringBlankUtils.trim(string).toString();
                String string2 = pcView.getString(R.string.pair_pairing_msg);
                String message = StringBlankUtils.trim(string2).toString();
                Runnable callback = null;
                // runOnUiThread runs the PairingDialog runnable on the activity's main thread,
                // with no callback and with the payload string.
                pcView.runOnUiThread(new PairingDialog(pcView, title, message, callback, (String)this.payload, 16));
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(p1);
                ComputerManagerBinder computerManagerBinder2 = (ComputerManagerBinder)this.host;
                computerManagerBinder2.waitForDiscoveryAgent();
                // The pairing task for the PcView starts only after the discovery wait.
                new PairingTask((PcView)this.payload).start();
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(p1);
                IdentityStore identityStore = (IdentityStore)this.host;
                Object identity = ComposeGroup.identity;
                // Stores the payload string under the shared ComposeGroup.identity key.
                identityStore.put(identity, (String)this.payload);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(p1);
                // Compares by reference, not equals: two equal but distinct objects give false, as
                // does a cancelled or failed payload.
                if ((this.payload instanceof CancelledResult) || (this.payload instanceof FailureResult) || this.host != this.payload) {
                    return false;
                }
                return true;
        }

    }

    /**
     * Leaves host null; create fills it for labels 2, 5 and the default.
     */
    public ConnectionCoroutine(Object value, Continuation token, int supplier) {
        super(2, token);
        this.label = supplier;
        this.payload = value;
    }
}
