/*
 * Lists the two metadata kinds a decoded result can be tagged with.
 */
package unnamed;

/** Kinds of extra data a decoded barcode result may carry. */
public enum ResultMetadataType {
    ISSUE_NUMBER,
    SUGGESTED_PRICE
}
