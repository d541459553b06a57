/*
 * Holds one codeword's immutable span, bucket and value, with a row number that stays -1 until
 * set.
 */
package unnamed;

/** One decoded codeword of a barcode row: its pixel span, bucket, value e and row number f (-1 until known). */
public final class Codeword {
    public final int startX;
    public final int endX;
    public final int bucket;
    public final int value;
    /**
     * Not final, unlike the other fields, so the row number can be assigned after construction.
     */
    public int rowNumber = -1;

    public Codeword(int startX, int endX, int bucket, int value) {
        this.startX = startX;
        this.endX = endX;
        this.bucket = bucket;
        this.value = value;
    }
}
