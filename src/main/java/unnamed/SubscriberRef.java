package unnamed;

/**
 * A subscriber saved across a suspension.
 */
public interface SubscriberRef {
}
