/*
 * Holds two byte arrays as one payload; the constructor stores both references without copying.
 */
package unnamed;

public final class BytePair implements BytePayload
{
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    
    public BytePair(final byte[] firstBytes, final byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }
}
