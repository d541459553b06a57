package unnamed;

/**
 * A source of time in milliseconds: the wall clock or a monotonic one.
 */
public interface Clock {
    long getTime();
}
