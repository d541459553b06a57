package unnamed

import com.limelight.computers.ComputerManagerService

import kotlinx.coroutines.channels.Channel

class ComputerReachabilityChecker(
    val service: ComputerManagerService,
    val listener: ComputerDetails
) {
    var scope: ComputerState? = null
    @Volatile var wakeRequested: Boolean = false
    var job: Job? = null
    var lastAddress: String? = null
    val channel = Channel<Any?>(Channel.CONFLATED)

    /** Waits 30 s after a wake request, otherwise 2 s; only a failed result counts as unreachable. */
    suspend fun checkReachable(): Boolean {
        // A wake request gets the long wait because the machine may still be booting.
        val timeout = if (wakeRequested) 30000L else 2000L
        // A timeout yields null, which counts as reachable; only a FailureState result returns
        // false.
        val discovery = CallbackRegistry.runWithTimeout(timeout, BackgroundTaskContinuation(this, null, 1)) as ReceiveResult?
        return !(discovery?.state is FailureState)
    }
}
