package unnamed;

/**
 * Writes a text property.
 */
public interface TextSetter {
    /**
     * The argument is the full text to write.
     */
    void setText(String text);
}
