/*
 * Runs one of thirteen small coroutine bodies from a single suspend-lambda class: a display lookup
 * for an app screen, channel receives, flow collection, job cancellation, list scrolling, deferred
 * awaiting, a frame loop, channel draining, session id delivery to subscribers, a pointer input
 * handler and a press reset. A caller builds a template with a kind and payload, then invoke
 * copies it through create onto the given completion and starts invokeSuspend on the copy. Each
 * suspending body keeps its resume point in label: it sets label before starting a suspending
 * call, returns COROUTINE_SUSPENDED if that call suspends, and on resume reads the value from
 * result in the matching branch. Kind 5 uses label as its index instead and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.util.Log
import android.view.View
import com.limelight.AppView
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Several coroutine bodies sharing one class; [stateKind] selects the body that runs.
 * For kind 5 [label] carries the target index instead of a resume state.
 */
class BackgroundTaskContinuation private constructor(
    val stateKind: Int,
    var payload: Any?,
    var label: Int,
    arity: Int,
    continuation: Continuation<Any?>?
) : SuspendLambda(arity, continuation), (Any?, Any?) -> Any? {

    /**
     * Kind 5 template: the list state is the payload and the target index is stored in label,
     * where create and invokeSuspend read it back.
     */
    constructor(listState: LazyListState, index: Int, continuation: Continuation<Any?>?) :
        this(5, listState, index, 2, continuation)

    /**
     * Kind 7 template with no payload; create later stores the invoke argument in payload and
     * fixes the arity at 2.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?) :
        this(7, null, 0, arity, continuation)

    /**
     * Used for every other kind; label starts at 0, so the first invokeSuspend takes the entry
     * branch.
     */
    constructor(payload: Any?, continuation: Continuation<Any?>?, stateKind: Int) :
        this(stateKind, payload, 0, 2, continuation)

    /**
     * p2 becomes the completion of a fresh copy, and p1 matters only for kind 7, whose create
     * stores it as the scope to watch. Example: invoke(scope, k) on a kind 7 template starts a new
     * kind 7 with payload = scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The app's own coroutine copy (SessionEventHandler's launch) hands its own continuation;
        // it is resumed through a Kotlin one and its suspension marker given back.
        val completion = p2 as? Continuation<*> ?: (p2 as unnamed.Continuation).let { outer ->
            object : Continuation<Any?> {
                // The adapter carries no job or dispatcher, so a body that reads its own context,
                // such as kind 7's frame clock lookup, sees an empty context when started this
                // way.
                override val context: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext
                override fun resumeWith(result: Result<Any?>) {
                    // A failure is handed on as a FailureResult value, because the app's
                    // continuation takes a plain value.
                    outer.resumeWith(result.getOrElse { FailureResult(it) })
                }
            }
        }
        // Each run works on a fresh copy, so the template's label and payload are never advanced
        // by it.
        val c = create(p1, completion) as BackgroundTaskContinuation
        if (stateKind == 5) {
            // Kind 5 only reads and writes list state and cannot suspend, so its result is dropped
            // and Unit returned.
            c.invokeSuspend(Result.success(Unit))
            return Unit
        }
        val value = c.invokeSuspend(Result.success(kotlin.Unit))
        // When the caller passed the app's own continuation, the library's suspension marker is
        // swapped for the app's CoroutineSingletons marker so that caller can recognise it; any
        // other value passes through unchanged.
        return if (p2 !is Continuation<*> && value === COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else value
    }

    /**
     * Any kind outside 0..11 becomes 12 in the copy, which runs the default body; for example kind
     * 15 or -1 both end up as 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val next = completion as Continuation<Any?>
        return when (stateKind) {
            // Passes the template's label on, which for kind 5 is the index rather than a resume
            // state.
            5 -> BackgroundTaskContinuation(payload as LazyListState, label, next)
            7 -> BackgroundTaskContinuation(2, next).also { it.payload = value }
            in 0..11 -> BackgroundTaskContinuation(payload, next, stateKind)
            else -> BackgroundTaskContinuation(payload, next, 12)
        }
    }

    /**
     * Each branch checks label first: 0 means the first start, the values it sets before
     * suspending mean a resume, and anything else throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateKind) {

            // Loads the computer's displays and shows the selection, or hides it when there is nothing to choose.
            0 -> {
                val view = payload as AppView
                if (label == 0) {
                    // On first start a failed initial result is rethrown here, outside the try, so
                    // it is not logged as a display failure.
                    result.getOrThrow()
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any Exception, from the query or from a failed resumed result, lands in the
                // catch below, so the selection is still hidden and onDisplaysResolved still runs.
                try {
                    val value: Any?
                    if (label == 0) {
                        val computer = view.computer
                        // The label also records which query ran: 2 for a plain display list when
                        // there is no computer or it fails supportsCyber, 1 for a DisplayConfig
                        // otherwise; the value is later cast according to that label.
                        if (computer == null || !computer.supportsCyber()) {
                            label = 2
                            // The query runs on the IO dispatcher; DisplayQueryTask's third
                            // argument selects the mode, 1 here and 0 in the other branch.
                            value = (suspend { withContext(Dispatchers.IO) { DisplayQueryTask(view, null, 1).invokeSuspend(kotlin.Unit) } }).startCoroutineUninterceptedOrReturn(this)
                        } else {
                            label = 1
                            value = (suspend { withContext(Dispatchers.IO) { DisplayQueryTask(view, null, 0).invokeSuspend(kotlin.Unit) } }).startCoroutineUninterceptedOrReturn(this)
                        }
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        value = result.getOrThrow()
                    }
                    // Example: label 2 with an empty list skips showDisplayList and falls through
                    // to hiding the selection; a non-empty list is shown and the body returns
                    // early, leaving the selection visible.
                    if (label == 2) {
                        val displays = value as List<*>
                        if (displays.isNotEmpty()) {
                            AppView.showDisplayList(view, displays)
                            return Unit
                        }
                    } else {
                        // A null config, or one with no displays and alwaysShow false, resets the
                        // selection before it is hidden.
                        val config = value as DisplayConfig?
                        if (config != null && (config.displays.isNotEmpty() || config.alwaysShow)) {
                            AppView.showDisplayConfig(view, config)
                            return Unit
                        }
                        AppView.resetDisplaySelection(view)
                    }
                    // Reached by every path that showed neither a list nor a config.
                    view.displaySelectionInfo.visibility = View.GONE
                    view.onDisplaysResolved()
                } catch (e: Exception) {
                    AppLogger.logger.warning("Failed to get displays: " + e.message)
                    val computer = view.computer
                    // On failure the selection is reset only for a computer that passes
                    // supportsCyber, the same case that would have asked for a DisplayConfig.
                    if (computer != null && computer.supportsCyber()) {
                        AppView.resetDisplaySelection(view)
                    }
                    view.displaySelectionInfo.visibility = View.GONE
                    view.onDisplaysResolved()
                }
                return Unit
            }

            1 -> {
                val received: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = (payload as ComputerReachabilityChecker).channel
                        label = 1
                        // A closed or failed channel gives a FailureState instead of an element.
                        received = (suspend {
                            val r = channel.receiveCatching()
                            if (r.isFailure) FailureState(r.exceptionOrNull()) else r.getOrNull()
                        }).startCoroutineUninterceptedOrReturn(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // The resumed value arrives as the element or FailureState and is wrapped on
                    // return.
                    1 -> received = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Every outcome is wrapped, FailureState included, so callers tell an element from
                // a closed or failed channel by inspecting the ReceiveResult.
                return ReceiveResult(received)
            }

            2 -> {
                val received: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = payload as ReceiveChannel<Any?>
                        label = 1
                        received = (suspend {
                            val r = source.receiveCatching()
                            if (r.isFailure) FailureState(r.exceptionOrNull()) else r.getOrNull()
                        }).startCoroutineUninterceptedOrReturn(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Because a failure is mapped to null below, a received null element and a
                    // closed channel look the same to the caller.
                    1 -> received = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed result yields null
                return if (received !is FailureState) received else null
            }

            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The three references are handed to the collector, which updates them for
                        // the life of the collection; this body never reads them.
                        val first = Ref.ObjectRef<Any?>()
                        val second = Ref.ObjectRef<Any?>()
                        val third = Ref.ObjectRef<Any?>()
                        val owner = payload as LatestValuesObserver
                        val flow = owner.E.flow
                        val collector = LatestValuesCollector(first, second, third, owner, 1)
                        label = 1
                        // The body suspends only when the collection does; completion then comes
                        // through a later resume with label 1.
                        if (FlowCollectHelper.collect(flow, collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = payload as StoppableJob
                        label = 1
                        // The body finishes only after the target job has completed, whether
                        // cancelAndJoin returns at once or later resumes this continuation with
                        // label 1.
                        if (JobCancellation.cancelAndJoin(target, null, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Moves the list to the given index; item animations are reset when the position changes.
            5 -> {
                result.getOrThrow()
                val state = payload as LazyListState
                val index = label
                val position = state.scrollPosition
                // Example: sitting at index 4 with offset 0, a request for 4 leaves item
                // animations alone; index 4 with offset 12, or index 3, resets the animator and
                // drops its key map first.
                if ((position.indexState as ParcelableMutableIntState).getIntValue() != index || (position.scrollOffsetState as ParcelableMutableIntState).getIntValue() != 0) {
                    val animator = state.itemAnimator
                    animator.reset()
                    animator.keyIndexMap = null
                }
                // The request is made even when the list is already there, the last known
                // first-item key is cleared as well, and a remeasure is forced only if a
                // remeasurement is attached.
                position.requestPositionAndForgetLastKnownKey(index, 0)
                position.lastKnownFirstItemKey = null
                state.remeasurement?.forceRemeasure()
                return Unit
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = (payload as DeferredHolder).source
                        label = 1
                        // The await result, or COROUTINE_SUSPENDED, is returned as is; on resume,
                        // label 1 hands back the awaited value or rethrows its failure.
                        return (suspend { source.await() }).startCoroutineUninterceptedOrReturn(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Keeps awaiting frames while the scope is active.
            7 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = payload as CoroutineScope
                    }
                    1 -> {
                        scope = payload as CoroutineScope
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A scope whose context holds no Job counts as active, so the loop then ends only
                // if a frame wait throws.
                while (scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true) {
                    val onFrame = NoOpFrameCallback.NO_OP
                    // Scope and label are stored before each wait because a resume re-enters
                    // through label 1, which reads the scope back from payload.
                    payload = scope
                    label = 1
                    // The frame clock is looked up in this continuation's own context, not in the
                    // watched scope's.
                    if ((suspend { FrameClockContext.getMonotonicFrameClock(context).withFrame(onFrame) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // No caller builds kind 8 in this tree: the channel is drained inside its own scope.
                        val channel = payload as ReceiveChannel<Any?>
                        label = 1
                        // Returns COROUTINE_SUSPENDED while draining; on resume, label 1 returns
                        // the drain's result.
                        return (suspend { coroutineScope { channel.consumeEach { } } }).startCoroutineUninterceptedOrReturn(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = payload as FlowValueObserver
                        val flow = owner.flow
                        val collector = FlowValueForwarder(5, owner)
                        label = 1
                        // The body ends only when the flow completes; each emitted value goes to
                        // the FlowValueForwarder built around the owner.
                        if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Hands the session id to every registered subscriber.
            10 -> {
                val subscribersByName: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The registry call may suspend; its map then arrives through a resume
                        // with label 1, and only the map's values are used.
                        subscribersByName = SessionSubscriberRegistry.INSTANCE.getRegisteredSubscribers(ContinuationUtils.intercepted(this))
                        if (subscribersByName === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> subscribersByName = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val subscribers = (subscribersByName as Map<*, *>).values as Iterable<CrashlyticsSessionSubscriber>
                val sessionId = payload as String
                // Each store is locked while its id is compared and replaced, so the call to M and
                // the update happen together. Example: a store holding id a that receives b calls
                // M with its file store, its sessionId and b, then holds b; receiving b again does
                // nothing.
                for (subscriber in subscribers) {
                    val details = SessionDetails(sessionId)
                    Objects.toString(details)
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    val store = subscriber.appQualitySessionsStore
                    synchronized(store) {
                        if (!Objects.equals(store.appQualitySessionId as String?, sessionId)) {
                            CrashlyticsOriginEventLogger.M(store.fileStore as CrashlyticsFileStore, store.sessionId as String, sessionId)
                            store.appQualitySessionId = sessionId
                        }
                    }
                    SessionSubscriberName.CRASHLYTICS.toString()
                }
                return Unit
            }

            11 -> {
                val node = payload as SuspendingPointerInputModifierNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.L
                        label = 2
                        // Label 2 is set before starting the handler, so its completion resumes
                        // into the shared 1, 2 branch.
                        // The handler is started on this continuation without dispatch; if it
                        // finishes at once, the body returns Unit directly.
                        if ((suspend { handler.invoke(node) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // Runs for kind 12, which is also what any kind outside 0..11 becomes in create;
                // the reset may suspend, and a resume with label 1 just finishes.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = payload as PressScope
                        label = 1
                        if ((suspend { target.reset() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
