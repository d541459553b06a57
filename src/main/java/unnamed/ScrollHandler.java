package unnamed;

/**
 * Receives scroll dispatches with a consumed array and reports a scale.
 */
public interface ScrollHandler {
  void dispatchScroll(
      Density transformation,
      int unused,
      int[] consumed,
      LayoutDirection node,
      int[] unusedOffsets);

  float getScale();
}
