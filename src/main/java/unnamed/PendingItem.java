package unnamed;

/**
 * An item waiting to be processed, saved across a suspension.
 */
public interface PendingItem {
}
