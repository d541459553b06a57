package unnamed;

/**
 * One style of a link's style set (normal, focused, hovered or pressed).
 */
public final class KeyPart {
}
