package unnamed;

/** Fills a template with a value. */
public interface TemplateResolver {
    /**
     * The result type is left open as Object.
     */
    Object resolve(Template template, Object value);
}
