package unnamed;

/**
 * An ASN.1 value that has a text form.
 */
public interface EncodableValue {
    /**
     * The value's contents as text.
     */
    String getContentString();
}
