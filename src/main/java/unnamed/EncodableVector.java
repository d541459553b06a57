package unnamed;

/**
 * A growable list of ASN.1 elements, collected before a SEQUENCE or SET is built from them.
 */
public class EncodableVector {

    private Asn1Convertible[] elements;
    private int count;

    public EncodableVector() {
        // Room for 10 elements before the first growth.
        this(10);
    }

    public EncodableVector(int initialCapacity) {
        // Zero is allowed. The first add then grows the array to 8.
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        }
        this.elements = new Asn1Convertible[initialCapacity];
    }

    public void add(Asn1Convertible element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        if (count == elements.length) {
            // Grows by half plus one, and to at least 8. For example, 10 becomes 16 and 0 becomes
            // 8.
            Asn1Convertible[] grown = new Asn1Convertible[Math.max(8, count + (count >> 1) + 1)];
            System.arraycopy(elements, 0, grown, 0, count);
            elements = grown;
        }
        elements[count++] = element;
    }

    public Asn1Convertible get(int index) {
        // Indexes between count and capacity are rejected even though the array has slots there.
        if (index >= count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + count);
        }
        return elements[index];
    }

    public int size() {
        return count;
    }

    /** The elements added so far, as an array of exactly that size; the vector is left empty. */
    public Asn1Convertible[] takeElements() {
        Asn1Convertible[] result = new Asn1Convertible[count];
        System.arraycopy(elements, 0, result, 0, count);
        // The old array is dropped, so the vector keeps no references to the taken elements.
        elements = new Asn1Convertible[elements.length];
        count = 0;
        return result;
    }
}
