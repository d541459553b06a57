package unnamed;

/**
 * Something a user did to a component (a press, a release, a cancel) that interaction sources emit.
 */
public interface Interaction {
}
