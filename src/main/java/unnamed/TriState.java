/*
 * A checked state that is on, off, or indeterminate.
 */
package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate
}
