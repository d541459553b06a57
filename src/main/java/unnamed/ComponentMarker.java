package unnamed;

/**
 * Marks a class that only exists to run a one-time setup when it is loaded.
 */
public interface ComponentMarker {
}
