/*
 * Two transition styles: a sliding snapshot or a short fade.
 */
package unnamed;

public enum TransitionType {
    SLIDE_SNAPSHOT,
    SHORT_FADE;
}
