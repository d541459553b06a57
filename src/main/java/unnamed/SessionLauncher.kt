/*
 * Tracks one press gesture: launches a background job, awaits and consumes the first down, and
 * starts onPress unless it is the noPress sentinel. It then awaits the release on the Main pass,
 * and each outcome launches a result task through launchWithReset with that job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun PointerScope.launchSession(scope: CoroutineScope, onPress: PressHandler, holder: ValueRef, pressScope: PressScope) {
    val job = scope.launch(block = BackgroundTaskContinuation(pressScope, null, 12) as suspend CoroutineScope.() -> kotlin.Unit)
    val down = suspendCoroutineUninterceptedOrReturn<PointerChange> { SessionLauncher.awaitDown(this, it) }
    down.consume()
    if (onPress !== SessionLauncher.noPress) {
        SessionLauncher.launchWithReset(scope, job, PressStartLambda(onPress, pressScope, down, null, 18))
    }
    val up = suspendCoroutineUninterceptedOrReturn<PointerChange?> { SessionLauncher.awaitUp(this, EventPass.Main, it) }
    if (up == null) {
        // Gesture was cancelled
        SessionLauncher.launchWithReset(scope, job, PressResultLambda(pressScope, null, 0))
    } else {
        // Pointer was released
        up.consume()
        SessionLauncher.launchWithReset(scope, job, PressResultLambda(pressScope, null, 1))
        // The cast throws unless holder holds a TapState.
        val state = holder.value as TapState
        if (state.active) {
            state.releaseAction.run()
        }
    }
}
