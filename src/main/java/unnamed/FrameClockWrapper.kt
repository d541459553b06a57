/*
 * Implements a frame clock in two modes chosen by the constructor. Kind 0 posts the callback to an
 * Android Choreographer, batching it into a shared UiFrameDispatcher when that dispatcher drives
 * the same Choreographer. Kind 1 wraps another FrameClock and suspends callers until a FrameLatch
 * opens, then delegates to it. Both modes register a FrameBatch cancellation handler for the
 * pending entry. The context methods behave identically in both modes.
 */
package unnamed

import android.view.Choreographer

import java.util.ArrayList

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FrameClockWrapper : FrameClock {
    private val kind: Int
    private val choreographer: Any?
    private val frameState: Any?

    constructor(c: FrameClock) {
        kind = 1
        choreographer = c
        frameState = FrameLatch(4)
    }

    override fun getKey(): CoroutineContext
        = when (kind) {
            0 -> ContextKeys.frameClockKey
            else -> ContextKeys.frameClockKey
        }

    constructor(c: Choreographer, d: UiFrameDispatcher) {
        kind = 0
        choreographer = c
        frameState = d
    }

    private suspend fun awaitFrame(callback: Callback): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val st = frameState as UiFrameDispatcher
            val frameContinuation = BindingContext(1, ContinuationUtils.intercepted(continuation))
            frameContinuation.initCancellability()

            val ac = FrameCallbackEntry(frameContinuation, this, callback)

            // When the dispatcher drives this same Choreographer, the entry joins its pending list
            // and one shared frame callback serves the batch; otherwise the entry is posted
            // directly as its own frame callback.
            if (st.choreographer == choreographer as Choreographer) {
                synchronized(st.lock) {
                    st.pendingCallbacks.add(ac)
                    // The frameScheduled flag is set under the lock, so a second caller does not
                    // post the shared callback again before it runs.
                    if (!st.frameScheduled) {
                        st.frameScheduled = true
                        st.choreographer.postFrameCallback(st.frameCallback)
                    }
                }
                frameContinuation.invokeOnCancel(FrameBatch(st, 2, ac))
            } else {
                (choreographer as Choreographer).postFrameCallback(ac)
                frameContinuation.invokeOnCancel(FrameBatch(choreographer, 3, ac))
            }
            // getResult either yields the suspension marker or an already available result, which
            // is converted for the coroutine machinery.
            ContinuationUtils.toKotlinResult(frameContinuation.getResult())
        }

    override suspend fun withFrame(callback: Callback): Any? {
        return when (kind) {
            0 -> awaitFrame(callback)
            else -> {
                // Waits until the latch opens, then runs the frame on the wrapped clock
                val latch = frameState as FrameLatch
                // If the latch is already open, the call skips suspension and goes straight to the
                // wrapped clock.
                if (!latch.isOpen()) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val waiter = BindingContext(1, ContinuationUtils.intercepted(continuation))
                        waiter.initCancellability()
                        synchronized(latch.lock) {
                            (latch.waiters as ArrayList<Any?>).add(waiter)
                        }
                        waiter.invokeOnCancel(FrameBatch(latch, 9, waiter))
                        ContinuationUtils.toKotlinResult(waiter.getResult())
                    }
                }
                (choreographer as FrameClock).withFrame(callback)
            }
        }
    }

    override fun plus(context: CoroutineContext2): CoroutineContext2 = when (kind) {
        0 -> super.plus(context)
        else -> super.plus(context)
    }

    override fun get(contextKey: CoroutineContext): ContextElement? = when (kind) {
        0 -> super.get(contextKey)
        else -> super.get(contextKey)
    }

    /**
     * In both modes, fold hands this single element to the operation once.
     */
    override fun fold(operation: Function2, initial: Any?): Any? = when (kind) {
        0 -> operation.invoke(initial, this)
        else -> operation.invoke(initial, this)
    }

    override fun minusKey(contextKey: CoroutineContext): CoroutineContext2 = when (kind) {
        0 -> super.minusKey(contextKey)
        else -> super.minusKey(contextKey)
    }
}
