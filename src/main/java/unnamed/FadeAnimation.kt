/*
 * Runs the element's transition animation toward 0 using a spec from TextLayout.createSpec.
 */
package unnamed

suspend fun fadeAnimation(info: ElementInfo) {
    ByteArrays.animate(info.animation as TransitionSpec, 0.0f, TextLayout.createSpec(1, 0.5f), ValueConverter2.ENTRY_14)
}
