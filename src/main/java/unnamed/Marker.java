package unnamed;

/**
 * Marks a Kotlin read-only collection type as mapped onto its Java counterpart.
 */
public interface Marker {
}
