/*
 * Runs one of two host checks as a coroutine body, picked by the mode field that each constructor
 * fixes. Mode 0, built with an app-selection activity, marks that activity's computer unknown.
 * When the host is offline, it then sends a Wake-on-LAN packet and marks the computer unknown
 * again. Mode 1, built with a UUID string, fetches the host's server info through an HTTP client
 * set up with the host's HTTPS port and stored server certificate. It then records a verified
 * pairing or a not-paired result with the manager's service, and returns true only when the host
 * is found not paired. No step suspends, so each check runs to its end inside one invokeSuspend
 * call.
 */
package unnamed;

import com.limelight.AppSelectionActivity;
import com.limelight.computers.ComputerManagerService;

import java.io.IOException;
import java.security.cert.X509Certificate;

public final class ComputerPairingCheck extends SuspendLambdaBase implements Function2 {
    /**
     * 0 for the wake check and 1 for the pair check; invoke, create and invokeSuspend all branch
     * on it, and any value other than 0 takes the pair-check path.
     */
    public final int mode;
    public final ComputerManagerBinder manager;
    /**
     * Holds the AppSelectionActivity in mode 0 and the UUID string in mode 1; each branch casts it
     * to the type its mode expects.
     */
    public final Object target;
    public final ComputerDetails computer;

    public ComputerPairingCheck(ComputerManagerBinder computerManagerBinder, ComputerDetails computerDetails, String str, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.manager = computerManagerBinder;
        this.computer = computerDetails;
        this.target = str;
    }

    public ComputerPairingCheck(ComputerManagerBinder computerManagerBinder, AppSelectionActivity activity, ComputerDetails computerDetails, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.manager = computerManagerBinder;
        this.target = activity;
        this.computer = computerDetails;
    }

    /**
     * Builds a fresh copy bound to the given continuation and runs it at once; mode 0 drops the
     * result and returns Unit, while mode 1 hands back the Boolean from invokeSuspend.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                ((ComputerPairingCheck) create(continuation, coroutineScope2)).invokeSuspend(unit);
                return unit;
            default:
                return ((ComputerPairingCheck) create(continuation, coroutineScope2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int mode = this.mode;
        Object obj2 = this.target;
        ComputerDetails computer = this.computer;
        ComputerManagerBinder manager = this.manager;
        switch (mode) {
            case 0:
                return new ComputerPairingCheck(manager, (AppSelectionActivity) obj2, computer, continuation);
            default:
                return new ComputerPairingCheck(manager, computer, (String) obj2, continuation);
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        Object obj2 = this.target;
        ComputerDetails computer = this.computer;
        ComputerManagerBinder manager = this.manager;
        switch (mode) {
            case 0:
                // Rethrows if the value passed in carries a failure, before any work starts.
                ResultKt.throwOnFailure(obj);
                AppSelectionActivity activity = (AppSelectionActivity) obj2;
                manager.markComputerUnknown(activity.computerUuid);
                // Only an OFFLINE host gets a wake packet; in any other state the check ends after
                // the first mark.
                if (computer.state == HostState.OFFLINE) {
                    try {
                        // declares the checked exception for the catch below
                        if (false) {
                            throw (IOException) null;
                        }
                        CoroutineLauncher.sendWakeOnLan(computer);
                        // Marks the host unknown a second time after the wake packet is sent, so it
                        // is polled afresh. If sending throws, that second call is skipped.
                        manager.markComputerUnknown(activity.computerUuid);
                    } catch (IOException e) {
                        // A send failure is logged, not rethrown, so the check still ends with
                        // Unit.
                        AppLogger.logger.warning("Failed to send WoL packet:" + e);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The status starts as UNKNOWN and is replaced only by a definite answer; the
                // return maps NOT_PAIRED to true and every other status, VERIFIED_PAIRED included,
                // to false.
                PairStatus notPaired = PairStatus.NOT_PAIRED;
                PairStatus status = PairStatus.UNKNOWN;
                ResultKt.throwOnFailure(obj);
                String targetUuid = (String) obj2;
                ComputerManagerService service = manager.service;
                int i = ComputerManagerService.CLASS_MARKER;
                boolean z = true;
                try {
                    // declares the checked exception for the catch below
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    Object token = NvHttpClient.DEFAULT;
                    HostAddress address = computer.activeAddress;
                    // The IOException raised here is not a HostHttpException, so it falls to the
                    // generic catch, is logged as skipped, and leaves the status UNKNOWN.
                    if (address == null) {
                        throw new IOException("No active address for " + computer.name);
                    }
                    int port = computer.httpsPort;
                    ClientInfo idManager = service.idManager;
                    if (idManager == null) {
                        Comparisons.throwUninitialized("idManager");
                        throw null;
                    }
                    String uniqueId = idManager.uniqueId;
                    X509Certificate serverCert = computer.serverCert;
                    PairingTask pairingTask = new PairingTask(service);
                    NvHttpClient http = new NvHttpClient(address, port, uniqueId, "", serverCert, pairingTask);
                    // Parses the reply into a separate ComputerDetails; only its pairState and
                    // pairStateVerified decide the outcome, and the whole snapshot goes to
                    // applyVerifiedDetails on success.
                    ComputerDetails details = http.parseComputerDetails(http.fetchServerInfo(true));
                    PairingState pairState = details.pairState;
                    // PAIRED counts only together with pairStateVerified; PAIRED without
                    // verification, or any state other than NOT_PAIRED, changes nothing and is
                    // only logged.
                    if (pairState == PairingState.PAIRED && details.pairStateVerified) {
                        service.applyVerifiedDetails(computer, details);
                        status = PairStatus.VERIFIED_PAIRED;
                    } else if (pairState != PairingState.NOT_PAIRED) {
                        AppLogger.logger.warning(targetUuid + " pair-state verification was not trusted for " + computer.name);
                    } else {
                        service.markNotPaired(computer, targetUuid);
                        status = notPaired;
                    }
                } catch (HostHttpException e1) {
                    // A 401 reply is treated like a NOT_PAIRED state and marks the host not
                    // paired; any other HTTP status is only logged.
                    if (e1.statusCode != 401) {
                        AppLogger.logger.warning(targetUuid + " pair-state verification failed for " + computer.name + ": " + e1.getMessage());
                    } else {
                        service.markNotPaired(computer, targetUuid);
                        status = notPaired;
                    }
                } catch (InterruptedException e2) {
                    // Restores the thread's interrupt flag, which catching InterruptedException
                    // clears, so callers further up can still see it.
                    Thread.currentThread().interrupt();
                    AppLogger.logger.warning(DensityConversions.concat(targetUuid, " pair-state verification interrupted for ", computer.name));
                } catch (Exception e3) {
                    // Any other failure is logged and leaves the status UNKNOWN, so the result is
                    // false.
                    AppLogger.logger.warning(targetUuid + " pair-state verification skipped for " + computer.name + ": " + e3.getMessage());
                }
                return status != notPaired ? false : z;
        }
    }
}
