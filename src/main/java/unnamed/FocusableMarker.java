/*
 * An interface with no members of its own; it only extends Function3Base.
 */
package unnamed;

public interface FocusableMarker extends Function3Base {
}
