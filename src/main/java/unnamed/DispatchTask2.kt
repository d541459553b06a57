/*
 * Runs one of many small, unrelated actions chosen by an integer case number, each applied to a
 * single target object held by the instance. Both values are fixed at construction, so each
 * instance always runs the same branch whenever getValue is called. Most branches cast the target
 * to the type their case expects, act on it, and return Unit, true, null or a computed object. The
 * only state a branch touches is on its target or on shared singletons and locks reached through
 * it, so the order of calls that matters lives inside each branch.
 */
package unnamed

import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.limelight.PcView
import com.limelight.thor.cyberpalm.R
import java.io.File
import java.util.HashSet
import java.util.concurrent.CancellationException

/**
 * The caseId picks the branch in getValue. The target must be an instance of the type that branch
 * casts to, or the cast throws ClassCastException.
 */
class DispatchTask2 (val caseId : Int, val target: Any?) : LambdaBase(0), BlockingTask {

    /**
     * Selects case 4 with the owner as target; the param argument is not stored.
     */
    constructor(owner: DetachedOwner, param: DetachedParam) : this(4, owner)

    /**
     * Selects case 3 with the source as target; the value argument is not stored.
     */
    constructor(source: NodeSource, value: Long) : this(3, source)

    /**
     * Each call runs only the branch for caseId; any id above 28 falls through to the token branch
     * at the end.
     */
    override fun getValue(): Any? {
        when (caseId) {
            // Runs the held action and reports success with true.
            0 -> {
                (target as PendingActionHolder).pendingAction.run()
                return true
            }
            1 -> {
                val toggled = (target as ToggleOwner).toggled
                // Flips the stored Boolean, so two calls restore the original value.
                toggled.value = !(toggled.value as Boolean)
                return Unit
            }
            2 -> {
                CoroutineUtils.invalidateDraw(target as DelegatingNode2)
                return Unit
            }
            // Returns the current anchorValue without caching it, so each call reads it afresh.
            3 -> return (target as NodeSourceImpl).anchorValue
            4 -> throw NullPointerException()
            5 -> {
                (target as ActionNode).perform()
                return Unit
            }
            6 -> return (target as ChildHolder).child.resolve()
            // Looks up the platform input method service through the context of the target's view.
            7 -> return (target as TextInputService).view.context.getSystemService("input_method") as InputMethodManager
            8 -> {
                val layoutDelegate = (target as LayoutElement).layoutDelegate
                // The secondary state is optional, so only the primary is invalidated
                // unconditionally.
                layoutDelegate.primaryState.invalidated = true
                val secondary = layoutDelegate.secondaryState
                if (secondary != null) {
                    secondary.invalidated = true
                }
                return Unit
            }
            9 -> {
                val registry = target as NodeRegistry
                val nodeKeys = registry.nodeKeys
                val pendingNodes = registry.pendingNodes
                val layoutKeys = registry.layoutKeys
                // Cleared before the queues are drained, so an invalidation raised while
                // collecting is recorded again.
                registry.invalidated = false
                // A set, so a consumer reached from several pending entries gets onUpdated only
                // once per call.
                val collected = HashSet<ConsumerNode>()
                val pendingLayouts = registry.pendingLayouts
                val layouts = pendingLayouts.items
                val layoutCount = pendingLayouts.size
                for (i in 0 until layoutCount) {
                    // Pending layouts and layoutKeys are parallel lists: the key at index i
                    // belongs to the layout at index i. The head of the layout's node chain is
                    // used as the start node.
                    val layout = layouts[i] as LayoutElement
                    val key = layoutKeys.items[i] as LocalKey
                    val node = layout.nodeChain.head as AttachedNode
                    // Detached entries are dropped without collecting, but they are still removed
                    // by the clear calls below.
                    if (node.isAttached) {
                        NodeRegistry.collect(node, key, collected)
                    }
                }
                pendingLayouts.clear()
                layoutKeys.clear()
                val nodes = pendingNodes.items
                val nodeCount = pendingNodes.size
                for (i in 0 until nodeCount) {
                    val node: AttachedNode = nodes[i] as ConsumerNode
                    val key = nodeKeys.items[i] as LocalKey
                    if (node.isAttached) {
                        NodeRegistry.collect(node, key, collected)
                    }
                }
                pendingNodes.clear()
                nodeKeys.clear()
                // Callbacks run only after both queues are cleared, so a callback that enqueues
                // new work adds it to empty queues.
                collected.forEach { it.onUpdated() }
                return Unit
            }
            10 -> {
                val state = (target as StateSource).currentState()
                // A FailedState is reported as null; any other state is returned unchanged.
                return (if (state !is FailedState) state else null)
            }
            11 -> return (target as ContextHolder).context
            12 -> return (target as ValueProvider).get()
            13 -> {
                val callback = target as ValueCallback
                val shared = SharedState.instance
                // The callback must fill the shared inputs first, because compute reads them
                // immediately afterwards.
                callback.accept(shared)
                shared.result = shared.calculator.compute(shared.firstInput, shared.secondInput, shared.thirdInput)
                return Unit
            }
            14 -> {
                val old = (target as EntryList).entries
                // Groups the entries by key into a new table, keeping their original order within
                // each group.
                val new = ScatterTable(old.size)
                val count = old.size
                for (i in 0 until count) {
                    val entry = old[i] as KeyedEntry
                    var value: Any = entry
                    val extra = entry.extra
                    val keyIndex = entry.key
                    // With extra present, the key pairs index and extra, so entries with the same
                    // index but different extras land in different groups.
                    val key : Any = if (extra != null) {
                        JoinedKey(keyIndex, entry.extra)
                    } else {
                        keyIndex
                    }

                    // A negative slot means the key is absent; its complement is the insert position
                    val slot = new.findInsertIndex(key)
                    val absent = slot < 0
                    val existing = if (absent) null else new.values[slot]
                    // First value in a group is stored bare; a second one wraps both in an
                    // ArrayWrapper; later ones are appended. For example, three entries under key
                    // 1 produce A, then [A, B], then [A, B, C].
                    if (existing != null) {
                        if (existing is ArrayWrapper) {
                            existing.add(value)
                            value = existing
                        } else {
                            val arrayHolder = ArrayWrapper(2)
                            arrayHolder.add(existing)
                            arrayHolder.add(value)
                            value = arrayHolder
                        }
                    }

                    if (absent) {
                        // For example, a slot of -3 gives insertAt 2.
                        val insertAt = slot.inv()
                        new.keys[insertAt] = key
                        new.values[insertAt] = value
                    } else {
                        new.values[slot] = value
                    }
                }

                return IndexedHolder(new)
            }
            15 -> {
                val file = (target as FileSupplier).produceFile() as File
                val name = file.name
                val dot = name.lastIndexOf('.')
                // Only the text after the last dot counts, so "a.tar.preferences_pb" passes, while
                // a name with no dot gets an empty extension and fails.
                val extension = if (dot != -1) name.substring(dot + 1, name.length) else ""
                if (extension == "preferences_pb") {
                    return file
                } else {
                    // A mismatch is reported through ErrorReporter, and the branch returns null
                    // instead of a file.
                    ErrorReporter.reportMismatch(file, " does not match required extension for Preferences file: preferences_pb",
                            "File extension for file: ")
                    return null
                }
            }
            16 -> {
                var awaiter: FrameAwaiter?
                val clock = target as FrameScheduler
                synchronized(clock.stateLock) {
                    // The awaiter is taken and the shutdown check is made under the same lock, so
                    // the phase cannot change between them.
                    awaiter = clock.takeFrameAwaiter()
                    if ((clock.phase.value as RecomposerPhase) <= RecomposerPhase.ShuttingDown) {
                        val cause = clock.closeCause
                        // The close cause is attached so callers can see why the recomposer
                        // stopped.
                        val e = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        e.initCause(cause)
                        throw e
                    }
                }
                // The resume runs outside the lock, so resumed code does not run while stateLock
                // is held.
                awaiter?.let {
                    (it as FrameAwaiterImpl).resume(Unit)
                }
                return Unit
            }
            17 -> {
                val dispatcher = target as PositionDispatcher
                // Cleared before dispatching, so a request set during dispatch survives for the
                // next run.
                dispatcher.pendingRequest = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    // In finally so the trace section is closed even when dispatch throws.
                    Trace.endSection()
                }
                return Unit
            }
            18 -> {
                val state = target as LazyDelegateState
                val sources = state.source
                val delegateState = state.value
                if (delegateState != null) {
                    // Reads only once the delegate value has been set; otherwise an illegal-state
                    // failure is raised and null returned.
                    return sources.read(state, delegateState)
                }
                Failures.illegalState("Value should be initialized")
                return null
            }
            19 -> {
                val owner = target as StoreOwner
                val key = "androidx.lifecycle.internal.SavedStateHandlesVM"
                val factory = FactoryTask(4)
                val store = owner.store()
                // Owners that supply defaults pass their own extras; all others get the empty
                // instance.
                val defaultCreationExtras: Extras = if (owner is DefaultsProvider) {
                    owner.defaultExtras()
                } else {
                    EmptyExtras.instance
                }

                // The store, factory, extras, class and fixed key are passed to get, and the
                // result is cast to SavedStateVm.
                return StoreProvider(store, factory, defaultCreationExtras).get(SavedStateVm::class, key) as SavedStateVm
            }
            20 -> {
                val node = target as InsetsNode
                val edges = DialogStyleUtil.readCompositionLocal(node, InsetsNode.insetsLocal) as InsetsValues?
                node.currentEdges = edges
                var snapshot: InsetsValues? = null
                if (edges != null) {
                    // A separate copy of the four edges is kept, so later changes to the local's
                    // object do not alter the snapshot. A null local clears both fields.
                    snapshot = InsetsValues(edges.left, edges.top, edges.right, edges.bottom)
                }
                node.edgeSnapshot = snapshot
                return Unit
            }
            21 -> {
                val tracker = target as SizeTracker
                val size = tracker.size
                // 0x7FC000007FC00000 marks an unspecified size
                if ((size.value as PackedSize).packedValue != 0x7FC000007FC00000L && !PackedSize.isEmptyPacked((size.value as PackedSize).packedValue)) {
                    // The anchor is returned only when the size is both specified and non-empty;
                    // otherwise the result is null.
                    return tracker.anchor.anchorValue
                }
                return null
            }
            22 -> {
                val file = (target as FileStore).fileSource.produceFile() as File
                val filePath = file.absolutePath
                // The check and the insert share one lock, so two concurrent callers for the same
                // path cannot both pass the duplicate test.
                synchronized(FileStore.activeFilesLock) {
                    val activeFiles = FileStore.activeFiles
                    if (activeFiles.contains(filePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(filePath)
                }
                return file
            }
            23 -> {
                // Repeats while new changes arrived during the dispatch
                do {
                    val notifier = target as ChangeNotifier
                    synchronized(notifier.lock) {
                        // If the notifier is already notifying, this pass skips the observers and
                        // only the hasPending loop condition is checked.
                        if (!notifier.isNotifying) {
                            notifier.isNotifying = true
                            try {
                                val observers = notifier.observers
                                val items = observers.items
                                val count = observers.size
                                for (index in 0 until count) {
                                    val entry = items[index] as ObserverEntry
                                    val changed = entry.changed
                                    val callback = entry.callback
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    val lastIndex = metadata.size - 2
                                    // Visits every occupied slot of the packed metadata words
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var word = metadata[i]
                                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // On every word but the last, i - lastIndex is
                                                // negative and slots is 8; on the last word it is 0,
                                                // its inverse shifted right by 31 is 1, and slots is
                                                // 7.
                                                val slots = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until slots) {
                                                    // A byte with its top bit clear is an occupied slot;
                                                    // element index is word index times 8 plus the byte
                                                    // position.
                                                    if ((word and 0xffL) < 128L) {
                                                        callback.accept(elements[(i shl 3) + j])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // Cleared after its callback has seen every element, so each
                                    // change is delivered once.
                                    changed.clear()
                                }
                            } finally {
                                // Reset in finally so a throwing callback does not leave the
                                // notifier blocked on later calls.
                                notifier.isNotifying = false
                            }
                        }
                    }
                } while (ChangeNotifier.hasPending(target as ChangeNotifier))
                return Unit
            }
            24 -> {
                // Inflates the splash layout with the PcView as context and no parent, so the view
                // is not attached anywhere.
                val view = View.inflate((target as VariantHolder).primary as PcView, R.layout.splash_screen_view, null)
                if (view != null) {
                    return view as ViewGroup
                }
                // A null inflation result raises the null-pointer failure instead of being
                // returned.
                Failures.nullPointer("null cannot be cast to non-null type android.view.ViewGroup")
                return null
            }
            25 -> {
                val state = (target as LayoutScopeHolder).state()
                val node = state.layout
                val childCount = (node.children() as ChildList).vector.size
                // Work happens only when the live child count differs from the count stored in
                // state; the stored count is not updated here.
                if (state.childCount != childCount) {
                    val entries = state.entries
                    val values = entries.values
                    val metadata = entries.metadata
                    val lastIndex = metadata.size - 2
                    // Marks every occupied slot of the packed metadata words as dirty
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // Uses the same per-word slot walk as the observer loop above, with 7
                            // slots on the last word.
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slots) {
                                    if ((0xffL and word) < 128L) {
                                        (values[(i shl 3) + j] as ScopeEntry).dirty = true
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // No update is requested while the node is already updating; the dirty flags
                    // stay set.
                    if (!node.isUpdating()) {
                        LayoutElement.requestUpdate(node, false, 7)
                    }
                }
                return Unit
            }
            // Returns the target unchanged.
            26 -> return target
            // The false argument creates a connection that is not a full editor.
            27 -> return BaseInputConnection((target as TextInputService).view, false)
            28 -> {
                val node = target as ResettableNode
                // The cache is dropped before reset, so update recomputes rather than reusing the
                // old value.
                node.cachedValue = null
                node.reset()
                node.notifyChanged()
                node.update()
                return true
            }
            else -> {
                val tokenHolder = target as TokenHolder
                val token = tokenHolder.token
                val counter = tokenHolder.counter

                // Only a holder whose token matches the current count advances it. For example,
                // token 3 with counter 3 makes the counter 4, and a second call with token 3 then
                // does nothing.
                if (token == counter.intValue) {
                    counter.setIntValue(counter.intValue + 1)
                }

                return Unit
            }
        }
    }
}
