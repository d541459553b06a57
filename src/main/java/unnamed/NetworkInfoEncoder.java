/*
 * Writes a network description as two named fields, networkType then mobileSubtype, through a
 * shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {
    public static final NetworkInfoEncoder INSTANCE;

    public static final FieldDescriptor NETWORK_TYPE;

    public static final FieldDescriptor MOBILE_SUBTYPE;

    static {
        INSTANCE = new NetworkInfoEncoder();
        NETWORK_TYPE = FieldDescriptor.ofName("networkType");
        MOBILE_SUBTYPE = FieldDescriptor.ofName("mobileSubtype");
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Both values are read from NetworkDetailsValue, so any other NetworkDetails type fails
        // here with a ClassCastException. Each value is handed to the writer as it is, including
        // null.
        NetworkDetails details = (NetworkDetails) object;
        ValueWriter writer = (ValueWriter) object2;
        NetworkKind networkType = ((NetworkDetailsValue) details).networkType;
        writer.writeObject(NETWORK_TYPE, networkType);
        MobileSubtype mobileSubtype = ((NetworkDetailsValue) details).mobileSubtype;
        writer.writeObject(MOBILE_SUBTYPE, mobileSubtype);
    }
}
