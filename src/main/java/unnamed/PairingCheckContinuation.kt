/*
 * Checks whether a computer is paired before opening its app list, and opens the list only when it
 * is. A computer already marked PAIRED, reachable and with an active address skips the check;
 * otherwise ComputerPairingCheck runs on the IO dispatcher. Once the answer is known the refresher
 * is finished, and the screen either shows a not-paired toast or calls doAppList, unless the
 * activity is finishing or destroyed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.limelight.PcView
import com.limelight.thor.cyberpalm.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that checks pairing before the app list of a computer is opened.
 */
class PairingCheckContinuation(
    val details: ComputerDetails,
    val manager: ComputerManagerBinder,
    val refresher: Refresher,
    val view: PcView,
    val forceRefresh: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 starts the body; 1 means it is waiting for the pairing check to resume it with the answer.
     */
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs a fresh copy on the completion given as p2; create ignores p1.
        val c = create(p1, p2 as Continuation<*>) as PairingCheckContinuation
        return c.invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        return PairingCheckContinuation(
            details, manager, refresher, view, forceRefresh,
            completion as Continuation<Any?>
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val pairedState: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // All three must hold to skip the check; for example a PAIRED computer that is
                // unreachable still goes through ComputerPairingCheck.
                val isPaired = details.pairState == PairingState.PAIRED &&
                    details.reachable &&
                    details.activeAddress != null

                pairedState = if (isPaired) {
                    false
                } else {
                    // Yields true when the computer turns out not to be paired
                    (suspend { withContext(Dispatchers.IO) { ComputerPairingCheck(manager, details, "Opening app list", null).invokeSuspend(kotlin.Unit) } }).startCoroutineUninterceptedOrReturn(this)
                }
                if (pairedState === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> pairedState = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val notPaired = pairedState as Boolean
        // Runs once an answer arrives by either path and before the activity state is checked, so
        // the refresher is finished even when nothing is shown.
        refresher.finish()

        if (!view.isFinishing && !view.isDestroyed) {
            if (notPaired) {
                FormatUtils.showToast(view, R.string.scut_not_paired)
                return Unit
            }
            view.doAppList(details, null)
        }
        return Unit
    }
}
