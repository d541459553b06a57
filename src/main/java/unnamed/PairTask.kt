/*
 * Pairs with a host and fetches host messages for a PcView, running the blocking calls on the IO
 * dispatcher. pairTask shows loading, runs PinPairingTask, stores the paired name in the
 * "pair_name_map" preferences and notifies the pair listener. Known failures become toast text,
 * Job2.dismissAll runs in every case, and onPairFinished follows.
 */
package unnamed

import com.limelight.PcView
import com.limelight.thor.cyberpalm.R
import java.io.FileNotFoundException
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParserException

suspend fun pairTask(view: PcView, computer: ComputerDetails) {
    var toastMessage: String? = null
    var paired: Boolean = false

    try {
        view.setLoading(true)
        // Blocking network work runs on IO; the result is handled back on the caller's context.
        val result = withContext(Dispatchers.IO) { PinPairingTask(computer, view).call() as PairingOutcome }
        toastMessage = result.message as String?
        paired = result.success
        val entry = result.nameEntry as Pair<*, *>?
        if (entry != null) {
            val key = entry.first as String?
            val name = entry.second as String?
            // Remember the name under which this host was paired
            val sPrefs = view.getSharedPreferences("pair_name_map", 0)
            val edit = sPrefs.edit()
            edit.putString(key, name)
            edit.apply()
            view.pairListener?.onPaired(key)
        }
    } catch (ex: UnknownHostException) {
        toastMessage = view.getString(R.string.error_unknown_host)
    } catch (ex: FileNotFoundException) {
        toastMessage = view.getString(R.string.error_404)
    } catch (ex: InterruptedException) {
        toastMessage = view.getString(R.string.pair_fail)
    } catch (ex: XmlPullParserException) {
        toastMessage = ex.message
    } catch (ex: IOException) {
        // The exception message may be null, in which case no toast is shown.
        toastMessage = ex.message
    } finally {
        Job2.dismissAll()
    }
    if (toastMessage != null) {
        view.showMessage(toastMessage)
    }
    if (paired) view.onPairFinished() else view.onPairFinished()
    return Unit
}

suspend fun showComputerMessage(view: PcView, computer: ComputerDetails) {
    val message: String = withContext(Dispatchers.IO) { PcMessageCoroutine(computer, view).call() as String }
    view.showMessage(message)
}
