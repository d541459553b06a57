package unnamed;

/** Supplies a long value (a packed colour or a duration). */
public interface LongValueSource {
    long getDuration();
}
