/*
 * Names the barcode formats; only the UPC/EAN extension is listed.
 */
package unnamed;

/** Barcode formats a result may come from. */
public enum BarcodeFormat {
    UPC_EAN_EXTENSION
}
