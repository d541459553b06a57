package unnamed;

/**
 * Marks a sequence whose drop and take build no wrapper.
 */
public interface MappedMarker {
}
