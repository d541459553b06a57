/*
 * Lists the three color schemes: CORP_DARK, CORP_LIGHT and CYBER.
 */
package unnamed;

public enum ColorScheme {
    CORP_DARK,
    CORP_LIGHT,
    CYBER;
}
