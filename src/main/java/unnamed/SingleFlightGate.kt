package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Callers queue up: each one suspends, and once it is resumed it resumes the caller that waited before it.
 */
class SingleFlightGate : ModifierChainElement {
    var closed = false
    var pending: CancellableContinuation<kotlin.Unit>? = null

    override fun foldIn(operation: (Any?, Any?) -> Any?, initial: Any?): Any? {
        return operation(initial, this)
    }

    override fun then(other: ComposeModifier): ComposeModifier {
        return FormatUtils.combine(this, other)
    }

    override fun any(predicate: (Any?) -> Any?): Boolean {
        return predicate(this) as Boolean
    }

    suspend fun acquire() {
        // Once closed, calls return at once without queuing.
        if (closed) return
        val previous = pending
        // The newest caller replaces pending, so only the latest waiter is held here; earlier ones
        // are reached only through the chain of previous.
        suspendCancellableCoroutine<kotlin.Unit> { continuation ->
            pending = continuation
        }
        // The previous caller is resumed only after this caller itself has been resumed.
        previous?.resume(Unit)
    }
}
