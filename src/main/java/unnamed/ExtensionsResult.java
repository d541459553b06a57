package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** Extensions by OID, with the OIDs in their order. */
public final class ExtensionsResult {
    public Hashtable extensions;
    public Vector oids;

    public ExtensionKey getExtension(ObjectIdentifier oid) {
        // Null when the OID has no entry.
        return (ExtensionKey) extensions.get(oid);
    }
}
