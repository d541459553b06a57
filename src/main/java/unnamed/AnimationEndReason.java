/*
 * Lists the two outcomes an animation can end with.
 */
package unnamed;

/** Why an animation ended: it hit a bound, or it ran to its target. */
public enum AnimationEndReason {
    BoundReached,
    Finished
}
