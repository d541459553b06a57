/*
 * Runs an endless sync loop for an ItemsOwner. Each invocation builds a fresh syncer that waits
 * for the owner to signal a change and, whenever work is pending, hands one SyncRequest to the
 * handler and then reports completion to the owner. One set of scratch lists and slot sets is
 * passed to every request of a loop, and nothing in the loop clears them between requests. The
 * companion helpers work on the same kind of collections under owner.lock: releaseAll detaches and
 * removes the tracked items and empties the buffers, while drainPendingInto moves the owner's
 * added entries into a caller's list.
 */
package unnamed

internal class ActiveItemsSyncer(private val owner: ItemsOwner) : Relation {
    private lateinit var flowCollector: SyncHandler

    override suspend operator fun invoke(scope: CoroutineScope2, flowCollector: SyncHandler) {
        // A new instance per call leaves this instance's lateinit field untouched; the copy's
        // field is set before invokeSuspend reads it, since reading it unset throws.
        val syncer = ActiveItemsSyncer(owner)
        syncer.flowCollector = flowCollector
        syncer.invokeSuspend()
    }

    override suspend fun invokeSuspend() {
        val handler = flowCollector

        // Lists and sets allocated once and handed to every sync request.
        val scratchStart = arrayListOf<Any?>()
        val scratchStop = arrayListOf<Any?>()

        val oldGenerationReferencePresenter = arrayListOf<Any?>()

        val currentGenerationTouchedOldEntries = HashSlotSet()
        val newGenerationVisitedNodes = HashSlotSet()
        val workingPresenters = HashSlotSet()
        val currentGenerationWorkingPresenters = TrackingSet(workingPresenters)

        val presenterBuffer = HashSlotSet()

        // Entering and leaving owner.lock with an empty block waits until any thread holding the
        // lock lets it go, before awaitChange suspends.
        synchronized(owner.lock) {}
        owner.awaitChange()

        // The loop has no exit and ends only if a call inside it throws.
        while (true) {
            if (owner.hasPending()) {
                val request = SyncRequest(
                    owner,
                    workingPresenters,
                    presenterBuffer,
                    scratchStart,
                    scratchStop,
                    currentGenerationTouchedOldEntries,
                    oldGenerationReferencePresenter,
                    newGenerationVisitedNodes,
                    currentGenerationWorkingPresenters
                )

                handler.handle(request)

                // Reached only after handle returns normally; if handle throws, onSyncCompleted is
                // skipped.
                owner.onSyncCompleted()
            }

            synchronized(owner.lock) {}
            owner.awaitChange()
        }
    }

    companion object {
        // Releases all items
        @JvmStatic
        fun releaseAll(
            owner: ItemsOwner,
            scratchStart: MutableList<Any?>,
            scratchStop: MutableList<Any?>,
            swapper: MutableList<Any?>,
            currentGenerationTouchedOldEntries: HashSlotSet,
            newGenerationVisitedNodes: HashSlotSet,
            workingPresenters: HashSlotSet,
            presenterBuffer: HashSlotSet,
        ) {
            synchronized(owner.lock) {
                scratchStart.clear()
                scratchStop.clear()

                // Each entry is cast to SyncItem and detached before the owner removes it; an
                // entry of another type throws while the lock is held, and the buffers after it
                // stay uncleared.
                for (i in swapper.indices) {
                    val item = swapper[i] as SyncItem
                    item.detach()
                    owner.removeItem(item)
                }

                swapper.clear()

                currentGenerationTouchedOldEntries.forEach {
                    it as SyncItem
                    it.detach()
                    owner.removeItem(it)
                }
                currentGenerationTouchedOldEntries.clear()

                // Visited nodes are only reset, never detached or removed from the owner.
                newGenerationVisitedNodes.forEach { (it as SyncItem).reset() }
                newGenerationVisitedNodes.clear()

                workingPresenters.clear()

                presenterBuffer.forEach {
                    it as SyncItem
                    it.detach()
                    owner.removeItem(it)
                }

                presenterBuffer.clear()
            }
        }

        @JvmStatic
        fun drainPendingInto(list: MutableList<Any?>, owner: ItemsOwner) {
            // Cleared before taking the lock; with owner.added empty, the list ends up empty.
            list.clear()

            synchronized(owner.lock) {
                val pending = owner.added
                val size = pending.size

                for (i in 0 until size) {
                    val entry = pending[i] as SyncEntry
                    list.add(entry)
                }

                // The copy and the clear happen in one hold of owner.lock.
                owner.added.clear()
            }
        }
    }
}
