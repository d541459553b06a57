package unnamed

class StreamResumeJob(
    val owner: Owner
) {
    var target: Target? = null
    var startTime: Long = 0L

    suspend fun invoke(target: Target, startTime: Long) {
        this.target = target
        this.startTime = startTime
        resume()
    }

    /**
     * Does nothing until invoke has stored a target; the press block runs only when the owner is
     * enabled and has an interaction source.
     */
    private suspend fun resume() {
        val t = target ?: return
        val st = startTime
        if (owner.enabled) {
            val source = owner.interactionSource
            if (source != null) {
                ScopeBuilder.runScoped(PressInteractionBlock(t, st, source, owner, null))
            }
        }
    }
}
