/*
 * Lists the three popup visibility choices: SHOW, HIDE and PRESERVE.
 */
package unnamed;

public enum PopupVisibility {
    SHOW,
    HIDE,
    PRESERVE
}
