/*
 * Four permission states; declaration order fixes each ordinal.
 */
package unnamed;

public enum PermissionState {
    UNINITIALIZED,
    DEFAULT,
    DENIED,
    GRANTED;
}
