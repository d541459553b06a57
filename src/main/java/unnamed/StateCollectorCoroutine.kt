/*
 * Dispatches on kind. Kind 0 handles state events for a StateMachineOwner and asks it to read the
 * next item when the state allows. Any other kind offers a CollectorEmitter event and registers a
 * collector on the owner's state.
 */
package unnamed

class StateCollectorCoroutine(
    private val owner: StateMachineOwner,
    private val kind: Int
) {
    suspend fun invoke(item: Any?): Any? =
        if (kind == 0) invokeCollector(item as StateEvent) else invokeEmitter(item as ValueMapper)

    suspend fun invokeCollector(item: StateEvent): Any? {
        // A CollectorFinished event goes to handleFinished, and other non-emitter events are
        // ignored.
        val emitter = item as? CollectorEmitter ?: run {
            val finished = item as? CollectorFinished
            if (finished != null) {
                StateMachineOwner.handleFinished(owner, finished)
            }
            return Unit
        }

        val current = owner.state.value

        // A cancelled state ignores the request
        if (current is CancelledResult) {
            return Unit
        }

        when (current) {
            is SocketAdapter2 -> {
                // Only read again while the state is still the one the request saw
                if (current === emitter.snapshot) {
                    owner.readNext()
                }
            }
            else -> {
                if (current == NamedPayload.NONE) {
                    owner.readNext()
                } else if (current is FailureResult) {
                    // A FailureResult state is reported through Preconditions2.fail, and null is
                    // returned.
                    Preconditions2.fail("Can't read in final state.")
                    return null
                }
            }
        }

        return Unit
    }

    suspend fun invokeEmitter(collector: ValueMapper): Any? {
        val state = owner.state.value

        // Unless cancelled, announce the current state before collecting
        if (state !is CancelledResult) {
            owner.events.offer(CollectorEmitter(state))
        }

        val initialBlock = InitialStateBlock(state)
        val wrapper = CollectorWrapper(collector)

        val singleState = BoolFlag()
        owner.state.collectWith(SuspendingAction(singleState, wrapper, initialBlock))
        return Unit
    }
}
