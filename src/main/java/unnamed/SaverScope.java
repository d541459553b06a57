/*
 * Marker type for the scope passed to savers; it declares no methods.
 */
package unnamed;

public interface SaverScope {
}
