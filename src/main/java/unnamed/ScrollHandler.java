package unnamed;

/**
 * Implementations report what they consume through the consumed array.
 */
public interface ScrollHandler {
  void dispatchScroll(
      DensityContext transformation,
      int unused,
      int[] consumed,
      DirectionMode node,
      int[] unusedOffsets);

  float getScale();
}
