/*
 * Stores the target and start time, then runs a DeferredResultHandler in a scope built from
 * default settings, but only when the owner is enabled and has an interaction source.
 */
package unnamed

class StreamResumeJob(
    val owner: ResultHolder
) {
    var target: Connector? = null
    var startTime: Long = 0L

    suspend fun invoke(target: Connector, startTime: Long) {
        this.target = target
        this.startTime = startTime
        resume()
    }

    private suspend fun resume() {
        val t = target ?: return
        val st = startTime
        if (owner.enabled) {
            val source = owner.interactionSource
            if (source != null) {
                DeferredResultHandler(t, st, source, owner).invoke(CoroutineUtils.createScope(DefaultConfig.defaultSettings))
            }
        }
    }
}
