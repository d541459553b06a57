/*
 * Passes the stored value and callback to the source's animator, which must be a FloatAnimator.
 */
package unnamed

internal class FloatValueDispatcher(
    private val source: AnimatorSource,
    private val value: Float,
    private val callback: ValueCallback,
) {
    suspend fun invokeSuspend() {
        (source.animator as FloatAnimator).animate(value, callback)
    }
}
