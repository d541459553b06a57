package unnamed;

/**
 * Where a call's response body is read from.
 */
public interface BodySource {
}
