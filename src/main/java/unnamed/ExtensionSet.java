package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An Extensions-like SEQUENCE of extensions (each a sequence of an identifier, an optional
 * critical flag and the value octets), indexed by identifier in their original order.
 */
public final class ExtensionSet extends EncodableObject {

    public final Hashtable extensions = new Hashtable();
    public final Vector ordering = new Vector();

    public ExtensionSet(ASN1Array sequence) {
        Enumeration objects = sequence.getObjects();
        while (objects.hasMoreElements()) {
            ASN1Array extension = ASN1Array.getInstance(objects.nextElement());
            // An entry holds an identifier, an optional critical flag and the value, so only 2 or
            // 3 elements are valid.
            if (extension.size() < 2 || extension.size() > 3) {
                throw new IllegalArgumentException("Bad sequence size: " + extension.size());
            }
            ObjectIdentifier oid = ObjectIdentifier.from(extension.getObjectAt(0));
            // Each identifier may appear once; a second occurrence rejects the whole sequence.
            if (extensions.containsKey(oid)) {
                throw new IllegalArgumentException("repeated extension found: " + oid);
            }
            extensions.put(oid, extension);
            // The Hashtable does not keep order, so ordering records the input order;
            // toASN1Primitive writes the entries back in it.
            ordering.addElement(oid);
        }
    }

    public static ExtensionSet from(Object obj) {
        if (obj == null || obj instanceof ExtensionSet) {
            return (ExtensionSet) obj;
        }
        return new ExtensionSet(ASN1Array.getInstance(obj));
    }

    /** The value octets of the extension with this identifier, or null when absent. */
    public ASN1OctetString getExtensionValue(ObjectIdentifier oid) {
        ASN1Array extension = (ASN1Array) extensions.get(oid);
        // The value is always the last element, whether or not the critical flag is present.
        return extension == null ? null : ASN1OctetString.from(extension.getObjectAt(extension.size() - 1));
    }

    /** The extension with this identifier, or null when absent. */
    public Extension getExtension(ObjectIdentifier oid) {
        Object extension = extensions.get(oid);
        // Each call builds the Extension again from the stored sequence.
        return extension == null ? null : Extension.getInstance(extension);
    }

    @Override
    public ASN1Node toASN1Primitive() {
        EncodableVector vector = new EncodableVector(ordering.size());
        for (int i = 0; i < ordering.size(); i++) {
            // Writes the stored sequences as they were read, not rebuilt Extension objects.
            vector.add((ASN1Array) extensions.get(ordering.elementAt(i)));
        }
        return new DerSequence(vector);
    }
}
