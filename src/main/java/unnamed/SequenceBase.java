package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An ASN.1 SET: an unordered collection of elements, kept in DER order (sorted by their
 * encodings) unless built from elements already sorted.
 */
public abstract class SequenceBase extends ASN1Node {

    public static final Asn1Type TYPE = new Asn1Type(17, SequenceBase.class);

    public final Asn1Convertible[] elements;

    public static SequenceBase getInstance(Object obj) {
        // A null argument returns null rather than throwing.
        if (obj == null || obj instanceof SequenceBase) {
            return (SequenceBase) obj;
        }
        // A convertible whose primitive is not a SET, or bytes that parse to something else, fall
        // through to the exception below.
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof SequenceBase) {
                return (SequenceBase) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof SequenceBase) {
                return (SequenceBase) parsed;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public SequenceBase() {
        this.elements = new Asn1Convertible[0];
    }

    /** isSorted false: the elements are put into DER order here. */
    public SequenceBase(boolean isSorted, Asn1Convertible[] elements) {
        if (elements == null) {
            throw new NullPointerException("'elements' cannot be null");
        }
        // Cloned so the null check and the sort work on a private array, and later changes to the
        // caller's array do not reach this SET.
        Asn1Convertible[] copy = elements.clone();
        for (Asn1Convertible element : copy) {
            if (element == null) {
                throw new NullPointerException("'elements' cannot contain null");
            }
        }
        if (!isSorted) {
            sort(copy);
        }
        this.elements = copy;
    }

    public SequenceBase(EncodableVector vector, boolean doSort) {
        if (vector == null) {
            throw new NullPointerException("'elementVector' cannot be null");
        }
        // The vector's elements are used as taken; with doSort false they keep the vector's order.
        Asn1Convertible[] taken = vector.takeElements();
        if (doSort) {
            sort(taken);
        }
        this.elements = taken;
    }

    /** Takes the sorted elements when given, else the elements as they are. */
    public SequenceBase(Asn1Convertible[] elements, Asn1Convertible[] sortedElements) {
        // Stores the chosen array itself, with no null check and no sorting.
        this.elements = sortedElements != null ? sortedElements : elements;
    }

    private static byte[] derEncoding(Asn1Convertible element) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        element.toASN1Primitive().toDERPrimitive().encode(new DerWriter(bytes), true);
        return bytes.toByteArray();
    }

    /**
     * Sorts in place by DER encoding. Bytes are compared unsigned from the left, and an encoding
     * that is a prefix of a longer one comes first. For example, 02 01 05 sorts before 04 00, and
     * 7F sorts before 80.
     */
    private static void sort(Asn1Convertible[] elements) {
        if (elements.length < 2) {
            return;
        }
        // Each element is encoded once up front rather than on every comparison.
        final byte[][] encodings = new byte[elements.length][];
        Integer[] order = new Integer[elements.length];
        for (int i = 0; i < elements.length; i++) {
            encodings[i] = derEncoding(elements[i]);
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                byte[] x = encodings[a];
                byte[] y = encodings[b];
                int n = Math.min(x.length, y.length);
                for (int i = 0; i < n; i++) {
                    int d = (x[i] & 0xff) - (y[i] & 0xff);
                    if (d != 0) {
                        return d;
                    }
                }
                return x.length - y.length;
            }
        });
        // A snapshot is needed because the permutation is written back into the same array.
        Asn1Convertible[] original = elements.clone();
        for (int i = 0; i < order.length; i++) {
            elements[i] = original[order[i]];
        }
    }

    public int size() {
        return elements.length;
    }

    public Asn1Convertible getObjectAt(int index) {
        return elements[index];
    }

    @Override
    public int hashCode() {
        // A sum of the element hashes, so the result does not depend on element order.
        int hc = elements.length + 1;
        for (Asn1Convertible element : elements) {
            hc += element.toASN1Primitive().hashCode();
        }
        return hc;
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        if (!(other instanceof SequenceBase)) {
            return false;
        }
        SequenceBase that = (SequenceBase) other;
        if (that.elements.length != elements.length) {
            return false;
        }
        // Compared position by position, so equal contents held in different orders do not match.
        for (int i = 0; i < elements.length; i++) {
            if (!elements[i].toASN1Primitive().sameAs(that.elements[i].toASN1Primitive())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }
}
