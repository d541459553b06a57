package unnamed;

/**
 * An annotation on a stretch of text that makes it a link (a URL or a clickable).
 */
public abstract class LinkAnnotation {
}
