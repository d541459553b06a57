/*
 * Collects extensions in a table keyed by identifier, with a separate vector that records their
 * order. They can then be emitted either as an encodable set or as a result object that holds its
 * own table and order list. Neither output changes the builder's state.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public final class ExtensionsBuilder {
    public final Hashtable extensionsByOid;
    public final Vector orderedOids;

    static {
        // Builds a set of the four listed keys and wraps it as unmodifiable; the wrapped set is
        // not kept in any field.
        HashSet keys = new HashSet();
        keys.add(ExtensionKey.LISTED_FIRST);
        keys.add(ExtensionKey.LISTED_SECOND);
        keys.add(ExtensionKey.LISTED_THIRD);
        keys.add(ExtensionKey.LISTED_FOURTH);
        DesugarCollections.unmodifiableSet(keys);
    }

    public ExtensionsBuilder() {
        this.extensionsByOid = new Hashtable();
        this.orderedOids = new Vector();
    }

    /** The added extensions (Extension values) as an encodable set, in orderedOids order. */
    public final ExtensionSet generate() {
        EncodableVector vector = new EncodableVector(orderedOids.size());
        for (int i = 0; i != orderedOids.size(); i++) {
            vector.add((Extension) extensionsByOid.get(orderedOids.elementAt(i)));
        }
        return new ExtensionSet(new DerSequence(vector));
    }

    /**
     * Copies the entries in recorded order into a new result that is keyed by each entry's own
     * oid. For example, entries a and b give oids [a.oid, b.oid]. With no entries, it logs an
     * error and returns null.
     */
    public final ExtensionsResult build() {
        Vector oids = this.orderedOids;
        ExtensionKey[] extensionObjects = new ExtensionKey[oids.size()];
        for (int i = 0; i != oids.size(); i++) {
            extensionObjects[i] = (ExtensionKey)extensionsByOid.get(oids.elementAt(i));
        }
        ExtensionKey[] exts = extensionObjects;

        ExtensionsResult result = new ExtensionsResult();
        result.extensions = new Hashtable();
        result.oids = new Vector();

        if (exts != null && exts.length != 0) {
            for (ExtensionKey ext : exts) {
                result.oids.addElement(ext.oid);
                result.extensions.put(ext.oid, ext);
            }

            return result;
        } else {
            CoroutineLog.logError("extension array cannot be null or empty");
            return null;
        }
    }
}
