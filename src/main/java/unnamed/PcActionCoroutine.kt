/*
 * Suspending helpers behind the PC list, app selection, secondary-screen, scroll-capture and
 * settings code. The three launch paths (app selection, resume and secondary screen) skip the
 * pairing check only when the cached state is fully paired; otherwise they run
 * ComputerPairingCheck on the IO dispatcher before handing off to LaunchPolicy. The polling
 * helpers call blocking probes through runInterruptible so that cancelling the coroutine
 * interrupts the probe. The sharing helpers feed a MutableStateFlow from an upstream flow
 * according to a SharingStarted strategy. fetchSettingsJson reads a JSON body over HTTPS, and
 * syncSessionConfig copies selected values from such an object into ConfigHelper.
 */
package unnamed

import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.ScrollCaptureSession
import android.widget.Toast
import com.limelight.AppSelectionActivity
import com.limelight.PcView
import com.limelight.computers.ComputerManagerService
import com.limelight.thor.cyberpalm.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Finishes the activity on both outcomes: after the not-paired toast, or after handing the stream
 * start to LaunchPolicy.
 */
suspend fun startAppSelection(activity: AppSelectionActivity, appInfo: AppInfo, computer: ComputerDetails, manager: ComputerManagerBinder) {
    // Skipping the check needs all three of PAIRED state, the paired flag and a server
    // certificate. The check's invokeSuspend result is cast to Boolean, and true means the
    // computer still needs pairing.
    val needsPairing: Boolean = if (computer.pairState == PairingState.PAIRED && computer.paired && computer.serverCert != null) false else withContext(Dispatchers.IO) { ComputerPairingCheck(manager, computer, "App selection start", null).invokeSuspend(unnamed.Unit.INSTANCE) as Boolean }
    if (needsPairing) {
        Toast.makeText(activity, R.string.scut_not_paired, Toast.LENGTH_SHORT).show()
        activity.finish()
        return
    }
    LaunchPolicy.startStream(activity, appInfo, computer, manager, null, 112)
    activity.finish()
}

suspend fun sendScreenshotRegion(callback: ScrollCaptureHelper, session: ScrollCaptureSession, rect: Rect, consumer: Consumer<Rect>) {
    // Copies the rect's four edges into a ScrollRegion in left, top, right, bottom order, and
    // hands the captured area back to the consumer as a Rect.
    val captureResult = ScrollCaptureHelper.capture(callback, session, ScrollRegion(rect.left, rect.top, rect.right, rect.bottom))
    consumer.accept(captureResult.toRect())
}

suspend fun pollComputerOnline(scope: CoroutineScope, computer: ComputerManagerService, entry: PollingEntry) {
    var offlineCount = 0
    // keeps polling while this coroutine is still the entry's polling job
    while (scope.isActive && computer.running && entry.pollJob === scope.coroutineContext[Job]) {
        try {
            // offlineCount is passed to the probe, so each call knows how many consecutive misses
            // came before it.
            val online = runInterruptible { computer.probeOnline(entry, offlineCount) }
            if (!online) {
                val status = entry.computer.name + " is offline (try " + offlineCount + ")"
                AppLogger.logger.warning(status)
                offlineCount++
            } else {
                // elapsedRealtime is monotonic, so wall-clock changes do not affect the recorded
                // success time. A success also resets the miss counter.
                entry.lastSuccessfulPollMs = SystemClock.elapsedRealtime()
                offlineCount = 0
            }
        } catch (e: InterruptedException) {
            return
        } catch (e: CancellationException) {
            throw e
        }
        val name = computer.activeComputerUuid
        val uuid = entry.computer.uuid
        // Polling slows to 10 s only for an online computer that is not the active one,
        // and only before the first miss or from the third consecutive miss on; during misses one
        // and two it stays at 1.5 s so a brief drop is rechecked quickly.
        val delay: Long = if (name != null && uuid != null && uuid != name && entry.computer.state == HostState.ONLINE && (1 > offlineCount || offlineCount >= 3)) 10000L else 1500L
        delay(delay)
    }
}

suspend fun pollInBackground(address: HostAddress, channel: SendChannel<Pair<HostAddress, ComputerDetails?>>, service: ComputerManagerService, computer: ComputerDetails) {
    var result: ComputerDetails? = null
    try {
        // Any failure other than cancellation is logged and leaves result null, so a null in the
        // sent pair means the poll failed for that address.
        result = runInterruptible { service.pollComputer(computer, address) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val errorMsg = "Poll exception for $address: ${e.message}"
        AppLogger.logger.warning(errorMsg)
    }
    // Each call that is not cancelled sends exactly one pair, tagged with its address, so the
    // receiver can match results to addresses.
    channel.send(Pair(address, result))
}

suspend fun runDeferredAction(scope: CoroutineScope, owner: ScrollIntoViewNode, animationState: ScrollAnimationState, spec: ScrollIntoViewSpec) {
    val requests = owner.requests
    var cancellation: CancellationException? = null
    // The job of the calling scope is passed into the animation block along with the animation
    // state and spec.
    val animationJob = scope.coroutineContext.job
    try {
        owner.isAnimating = true
        // Passes the intercepted continuation into scroll, so scroll can either return its result
        // directly or suspend and resume this coroutine later.
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> ContinuationUtils.toKotlinResult(owner.scrollState.scroll(InputMode.Default, ScrollAnimationBlock(animationState, owner, spec, animationJob, null), ContinuationUtils.intercepted(c))) }
        // Pending requests are resumed only when the scroll completes without throwing.
        requests.resumeAll()
    } catch (e: CancellationException) {
        cancellation = e
        throw e
    } finally {
        owner.isAnimating = false
        // Runs on every exit, including after resumeAll. cancellation is non-null only if the
        // scroll was cancelled, so other exceptions cancel the remaining requests with null.
        requests.cancelAll(cancellation)
        owner.trackingFocus = false
    }
}

suspend fun applySharingCommand(command: SharingCommand, upstream: Flow<Float>, shared: MutableStateFlow<Float>, initialValue: Float) {
    when (command) {
        // Collects until cancelled. collectLatest in launchSharing cancels this collection when
        // the next distinct command arrives, which is why STOP itself does nothing.
        SharingCommand.START -> upstream.collect(shared)
        SharingCommand.STOP -> {}
        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
            // When initialValue is the NO_VALUE marker the replay cache is cleared; otherwise the
            // shared value is set back to initialValue.
            if ((initialValue as Any) === FlowSymbols.NO_VALUE) {
                shared.resetReplayCache()
            } else {
                shared.tryEmit(initialValue)
            }
        }
    }
}

/**
 * Eagerly starts collecting at once. Any other strategy turns subscriptionCount into commands,
 * drops repeated commands and handles only the latest one.
 */
suspend fun launchSharing(started: SharingStarted, upstream: Flow<Float>, shared: MutableStateFlow<Float>, initialValue: Float) {
    when {
        started === SharingStarted.Eagerly -> upstream.collect(shared)
        started === SharingStarted.Lazily -> {
            // waits for the first subscriber before collecting
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
        }
        else -> started.command(shared.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command -> applySharingCommand(command, upstream, shared, initialValue) }
    }
}

suspend fun pairWithSecondary(computer: ComputerDetails, view: PcView): Triple<String?, Boolean, Pair<String, String>?> {
    // Throws IllegalStateException naming the computer when it has no active address.
    val address = checkNotNull(computer.activeAddress) { "No active address for " + computer.name }
    val nvHttpClient = NvHttpClient(address, computer.httpsPort, view.service?.uniqueId ?: "", view.label(), computer.serverCert, PairingTask(view))
    // A PairStatus of "1" in the server info means the host already considers this client paired,
    // and the result is (null, true, null).
    if ((if (NvHttpClient.readElement(nvHttpClient.fetchServerInfo(true), "PairStatus") == "1") PairingState.PAIRED else PairingState.NOT_PAIRED) == PairingState.PAIRED) {
        return Triple(null, true, null)
    }
    val secureRandom: Random = SecureRandom()
    // Each digit comes independently from 0 to 9, so leading zeros are kept. For example, the
    // draws 0, 4, 2, 7 give the PIN "0427".
    val defaultValue = String.format(null as Locale?, "%d%d%d%d", secureRandom.nextInt(10), secureRandom.nextInt(10), secureRandom.nextInt(10), secureRandom.nextInt(10))
    // withContext waits for the dialog's run() to return on the main thread before pairing starts.
    withContext(Dispatchers.Main) { PairingDialog(view, view.getString(R.string.pair_pairing_title), view.getString(R.string.pair_pairing_msg), null, defaultValue, 0x20).run() }
    val pairingManager = nvHttpClient.pairingManager
    // Fetches the server info again for the pairing call instead of reusing the earlier response.
    val result = pairingManager.pair(nvHttpClient.fetchServerInfo(true), defaultValue)
    // outcome of the pairing attempt, by its position in PairingState
    return when (result.ordinal) {
        // On success the paired certificate is stored on the service's copy of the computer. The
        // result then carries the UUID and label, and the error slot stays null.
        1 -> {
            // Both !! throw NullPointerException if the UUID is null or the service does not
            // return the computer.
            val paired = view.service?.getComputer(computer.uuid!!)
            paired!!.serverCert = pairingManager.pairedCert as X509Certificate
            Triple(null, true, Pair(computer.uuid!!, view.label()))
        }
        2 -> Triple(view.getString(R.string.pair_incorrect_pin), false, null)
        // The failure message depends on whether the computer reports a running game (a non-zero
        // runningGameId).
        3 -> Triple(view.getString(if (computer.runningGameId != 0) R.string.pair_pc_ingame else R.string.pair_fail), false, null)
        4 -> Triple(view.getString(R.string.pair_already_in_progress), false, null)
        else -> Triple(null, false, null)
    }
}

/**
 * Uses the same pairing gate as startAppSelection, but reports through ErrorReporter and leaves
 * the activity open.
 */
suspend fun resumeSession(activity: PcView, computer: ComputerDetails, manager: ComputerManagerBinder, app: AppInfo) {
    val needsPairing: Boolean = if (computer.pairState == PairingState.PAIRED && computer.paired && computer.serverCert != null) false else withContext(Dispatchers.IO) { ComputerPairingCheck(manager, computer, "Resume session", null).invokeSuspend(unnamed.Unit.INSTANCE) as Boolean }
    if (needsPairing) {
        ErrorReporter.showToast(activity, R.string.scut_not_paired)
        return
    }
    LaunchPolicy.startStream(activity, app, computer, manager, null, 96)
}

suspend fun startSecondaryScreen(view: PcView, computer: ComputerDetails) {
    val check = SecondaryCheck(computer, view)
    // A null result from the check posts MissingAppNotice to the UI thread and stops.
    val reverseMapping = withContext(Dispatchers.IO) { check.call() } ?: run {
        view.runOnUiThread(MissingAppNotice(computer, view))
        return
    }
    // Looks up the service's current record for this UUID; if there is none, the PC is reported
    // offline.
    val target = view.service?.getComputer(computer.uuid!!) ?: run {
        ErrorReporter.showToast(view, R.string.error_pc_offline)
        return
    }
    // check.apps is read after call() has run on the same object. With more than one app, the
    // picker's callback takes over and this function stops here.
    if (check.apps.size > 1) {
        AppPicker(view, check.apps, AppPickedCallback(target, view)).show()
        return
    }
    val manager = view.managerBinder!!
    // This gate checks the service's record (target), not the computer that was passed in.
    val needsPairing: Boolean = if (target.pairState == PairingState.PAIRED && target.paired && target.serverCert != null) false else withContext(Dispatchers.IO) { ComputerPairingCheck(manager, target, "Secondary screen start", null).invokeSuspend(unnamed.Unit.INSTANCE) as Boolean }
    if (needsPairing) {
        ErrorReporter.showToast(view, R.string.scut_not_paired)
        return
    }
    val trueExtra = LaunchPolicy.createStreamIntent(view, reverseMapping, target, manager, null, java.lang.Boolean.TRUE, false, null, false, 928)
    trueExtra.putExtra("Screen combination mode", 4)
    view.startActivity(trueExtra)
}

suspend fun syncSessionConfig(config: JSONObject, holder: TaggedHolder) {
    val owner = holder.primary as ConfigHelper
    config.toString()
    var sessionsEnabled: Boolean? = null
    var samplingRate: Double? = null
    var sessionTimeout: Int? = null
    var cacheDuration: Int? = null
    if (config.has("app_quality")) {
        // This cast runs outside the try, while the reads of the inner keys are inside it.
        val appQuality = config.get("app_quality") as JSONObject
        try {
            sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean else null
            if (appQuality.has("sampling_rate")) {
                samplingRate = appQuality.get("sampling_rate") as Double
            }
            if (appQuality.has("session_timeout_seconds")) {
                sessionTimeout = appQuality.get("session_timeout_seconds") as Int
            }
            if (appQuality.has("cache_duration")) {
                cacheDuration = appQuality.get("cache_duration") as Int
            }
        } catch (e: JSONException) {
            Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
        }
    }
    // Only keys that were present are written. The cache-update timestamp is always written last,
    // in wall-clock milliseconds.
    sessionsEnabled?.let { owner.updateConfigValue(ConfigHelper.sessionsEnabledKey, it) }
    sessionTimeout?.let { owner.updateConfigValue(ConfigHelper.restartTimeoutKey, it) }
    samplingRate?.let { owner.updateConfigValue(ConfigHelper.samplingRateKey, it) }
    // a missing cache duration falls back to one day
    cacheDuration?.let { owner.updateConfigValue(ConfigHelper.cacheDurationKey, it) }
        ?: owner.updateConfigValue(ConfigHelper.cacheDurationKey, 86400)
    owner.updateConfigValue(ConfigHelper.cacheUpdatedTimeKey, System.currentTimeMillis())
}

suspend fun fetchSettingsJson(fetcher: PolyState, headers: Map<String, String>, onSuccess: suspend (JSONObject) -> kotlin.Unit, onFailure: suspend (String) -> kotlin.Unit) {
    try {
        val conn = PolyState.buildSettingsUrl(fetcher).openConnection() as HttpsURLConnection
        conn.requestMethod = "GET"
        conn.setRequestProperty("Accept", "application/json")
        // Headers are set after Accept, so a caller's Accept entry replaces the default one.
        for ((key, value) in headers) {
            conn.setRequestProperty(key, value)
        }
        // Reading responseCode sends the request, and only status 200 counts as success.
        val status = conn.responseCode
        if (status == 200) {
            val inputStream = conn.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val result = StringBuilder()
            while (true) {
                // readLine drops line terminators, so the lines are joined with no separators
                // before parsing.
                val line = reader.readLine() ?: break
                result.append(line)
            }
            reader.close()
            inputStream.close()
            val `object` = JSONObject(result.toString())
            onSuccess(`object`)
        } else {
            onFailure("Bad response code: $status")
        }
    } catch (e: Exception) {
        onFailure(e.message ?: e.toString())
    }
}
