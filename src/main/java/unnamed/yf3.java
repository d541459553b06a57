package unnamed;

/**
 * Has no members; types implement it only as a marker.
 */
public interface yf3 {
}
