/*
 * Holds two coroutine bodies that share one private constructor. One applies a computed accent
 * color to an AppView; the other runs QR pairing for a PcView. The public constructors map their
 * arguments onto the shared fields. In the AppView case, requestId carries the color and pairing
 * carries the AppInfo. In the PcView case, pairing and name hold the pairing string and the name.
 */
package unnamed

import android.app.Activity
import android.content.SharedPreferences

import com.limelight.AppView
import com.limelight.PcView
import com.limelight.thor.cyberpalm.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PairingResultCoroutine private constructor(
    private val view: Activity,
    private var generation: Int,
    private val requestId: Int,
    private val pairing: Any?,
    private val name: Any?,
    private val callback: Any?
) {
    constructor(view: AppView, generation: Int, app: AppInfo, callback: PairingCallback, color: Int) :
        this(view, generation, color, app, null, callback)

    constructor(requestId: Int, view: PcView, pairing: String, name: String) :
        this(view, 0, requestId, pairing, name, null)

    /** Applies the computed accent color if the view still shows the same app in soft-color mode. */
    fun invokeAppView(): Any? {
        val av = view as AppView
        if (av.isFinishing || av.isDestroyed) return Unit
        // A changed loadGeneration means a newer load started after the color was requested, so
        // the stale result is dropped.
        if (generation != av.loadGeneration) return kotlin.Unit
        if (av.themeStyle != ThemeStyle.SoftColor) return kotlin.Unit
        if (av.lastAppId != (pairing as AppInfo).appId) return kotlin.Unit

        (callback as PairingCallback).setColor(requestId)
        return Unit
    }

    /** Runs the QR pairing in the background, remembers a renamed pairing and shows the result. */
    suspend fun invokePcView(): Any? {
        val pv = view as PcView

        var resultMessage: String? = null
        var success = false
        var pc: ComputerDetails? = null

        try {
            pv.setLoading(true)
            // The pairing call runs on the IO dispatcher while the loading state is shown, and its
            // outcome supplies the message, the success flag and the computer.
            val pair = withContext(Dispatchers.IO) { ResultKt2(requestId, pv, pairing as String, name as String).call() } as PairingOutcome

            resultMessage = pair.message
            success = pair.success
            pc = pair.computer

            // A failure while saving the name keeps the pairing outcome and only reports the error
            try {
                val override = pair.nameOverride
                if (override != null) {
                    val mac = override.first as String
                    val newName = override.third as String
                    // The renamed pairing is stored in the pair_name_map preferences, keyed by the
                    // first element of nameOverride, and then the pair listener is told.
                    val prefs: SharedPreferences = pv.getSharedPreferences("pair_name_map", 0)
                    val editor = prefs.edit()
                    editor.putString(mac, newName)
                    editor.apply()
                    pv.pairListener?.onPaired(mac)
                }
            } catch (e: Exception) {
                resultMessage = e.message
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being reported as a
            // pairing error.
            throw e
        } catch (e: Exception) {
            resultMessage = e.message
            success = false
            pc = null
        }

        if (resultMessage != null) {
            pv.showMessage(resultMessage)
        }
        // On failure, onPairFinished runs without the success toast.
        if (!success) {
            pv.onPairFinished()
            return Unit
        }

        FormatUtils.showToast(pv, R.string.qr_pair_success)

        if (pc == null) {
            pv.onPairFinished()
        } else {
            pv.onPairFinished()
        }

        return Unit
    }
}
