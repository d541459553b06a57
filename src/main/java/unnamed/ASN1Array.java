package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An ASN.1 SEQUENCE: an ordered list of encodable elements.
 */
public abstract class ASN1Array extends ASN1Node {

    public static final Asn1Type TYPE = new Asn1Type(16, ASN1Array.class);

    public final Asn1Convertible[] elements;

    public static ASN1Array getInstance(Object obj) {
        // A null argument is returned as null rather than rejected.
        if (obj == null || obj instanceof ASN1Array) {
            return (ASN1Array) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof ASN1Array) {
                return (ASN1Array) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed;
            try {
                parsed = ASN1Node.parse((byte[]) obj);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("failed to construct sequence from byte[]: " + e.getMessage(), e);
            }
            if (parsed instanceof ASN1Array) {
                return (ASN1Array) parsed;
            }
        }
        // obj cannot be null here, because null was already returned above.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public ASN1Array() {
        this.elements = new Asn1Convertible[0];
    }

    public ASN1Array(Asn1Convertible element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        this.elements = new Asn1Convertible[]{element};
    }

    public ASN1Array(Asn1Convertible first, Asn1Convertible second) {
        if (first == null) {
            throw new NullPointerException("'element1' cannot be null");
        }
        if (second == null) {
            throw new NullPointerException("'element2' cannot be null");
        }
        this.elements = new Asn1Convertible[]{first, second};
    }

    public ASN1Array(Asn1Convertible[] elements) {
        this(elements, 0);
    }

    /** Takes the elements from index start on; the array is copied, so later changes do not show. */
    public ASN1Array(Asn1Convertible[] elements, int start) {
        if (elements == null) {
            throw new NullPointerException("'elements' cannot be null");
        }
        // A start equal to the length gives an empty sequence. A start beyond the length makes a
        // negative size and throws NegativeArraySizeException.
        Asn1Convertible[] copy = new Asn1Convertible[elements.length - start];
        for (int i = 0; i < copy.length; i++) {
            Asn1Convertible element = elements[start + i];
            // Null elements are rejected here, so every later walk can call toASN1Primitive on
            // each element without checking.
            if (element == null) {
                throw new NullPointerException("'elements' cannot contain null");
            }
            copy[i] = element;
        }
        this.elements = copy;
    }

    public ASN1Array(EncodableVector vector) {
        if (vector == null) {
            throw new NullPointerException("'elementVector' cannot be null");
        }
        this.elements = vector.takeElements();
    }

    public int size() {
        return elements.length;
    }

    public Asn1Convertible getObjectAt(int index) {
        return elements[index];
    }

    public Enumeration getObjects() {
        return new Enumeration() {
            private int pos;

            @Override
            public boolean hasMoreElements() {
                return pos < elements.length;
            }

            @Override
            public Object nextElement() {
                // Each getObjects call starts a fresh walk at index 0. Reading past the end throws
                // NoSuchElementException.
                if (pos < elements.length) {
                    return elements[pos++];
                }
                throw new NoSuchElementException();
            }
        };
    }

    /** The elements as bit strings, for building one bit string out of a constructed encoding. */
    public BitStringValue[] getBitStrings() {
        BitStringValue[] result = new BitStringValue[elements.length];
        for (int i = 0; i < elements.length; i++) {
            // An element whose primitive is not a bit string throws ClassCastException here.
            result[i] = (BitStringValue) elements[i].toASN1Primitive();
        }
        return result;
    }

    /** The elements as octet strings, for building one octet string out of a constructed encoding. */
    public ASN1OctetString[] getOctetStrings() {
        ASN1OctetString[] result = new ASN1OctetString[elements.length];
        for (int i = 0; i < elements.length; i++) {
            // An element whose primitive is not an octet string throws ClassCastException here.
            result[i] = (ASN1OctetString) elements[i].toASN1Primitive();
        }
        return result;
    }

    public abstract BitStringValue toDLObject();

    public abstract SequenceExternal toDERObject();

    public abstract ASN1OctetString toBERObject();

    public abstract SequenceBase toEncodableIterator();

    @Override
    public int hashCode() {
        int i = elements.length;
        // Starting at length + 1 makes an empty sequence hash to 1. Elements mix in from last to
        // first; for one element e the result is (2 * 257) ^ e.hashCode(), which is 514 ^
        // e.hashCode().
        int hc = i + 1;
        while (--i >= 0) {
            hc *= 257;
            hc ^= elements[i].toASN1Primitive().hashCode();
        }
        return hc;
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        // Elements are compared in their primitive forms, so sequences that hold the same values
        // through different wrappers are equal.
        if (!(other instanceof ASN1Array)) {
            return false;
        }
        ASN1Array that = (ASN1Array) other;
        int count = size();
        if (that.size() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            ASN1Node p1 = elements[i].toASN1Primitive();
            ASN1Node p2 = that.elements[i].toASN1Primitive();
            // The identity check skips sameAs when both sides share the same primitive.
            if (p1 != p2 && !p1.sameAs(p2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isConstructed() {
        // Always true for a sequence, even one with no elements.
        return true;
    }
}
