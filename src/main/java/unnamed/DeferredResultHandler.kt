/*
 * Races a TimeoutWaiter against connector.awaitResult and reports the outcome to the retry policy,
 * clearing holder.pendingValue on every returning path.
 */
package unnamed

internal class DeferredResultHandler(
    private val connector: Connector,
    private val timeoutMillis: Long,
    private val retryPolicy: RetryPolicy,
    private val holder: ResultHolder,
) {
    suspend operator fun invoke(scope: CoroutineScope2): Any? {
        val job = CoroutineLauncher.launch(scope, TimeoutWaiter(holder, timeoutMillis, retryPolicy, null))
        val succeeded = connector.awaitResult()

        // An inactive job means the waiter already ended, so any stored value is reported as
        // Wrapper on success or Unwrapped on failure.
        if (!job.isActive) {
            val value = holder.pendingValue
            if (value != null) {
                val state = if (succeeded) Wrapper(value) else Unwrapped(value)
                retryPolicy.retry(state)
            }
            holder.pendingValue = null
            return Unit
        }

        job.cancel(null)
        job.join()
        if (succeeded) {
            val longValue = LongValue(timeoutMillis)
            val wrapper = Wrapper(longValue)
            retryPolicy.retry(longValue)
            retryPolicy.retry(wrapper)
        }
        holder.pendingValue = null

        return Unit
    }
}
