/*
 * Serializes an identifier record as a single field named "identifier", through a shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements ValueEncoder {
    public static final IdentifierEncoder INSTANCE;
    public static final FieldDescriptor IDENTIFIER;

    static {
        INSTANCE = new IdentifierEncoder();
        IDENTIFIER = FieldDescriptor.ofName("identifier");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The identifier is read from IdentifierInfoValue's field, so any other IdentifierInfo
        // type fails here with a ClassCastException.
        IdentifierInfo info = (IdentifierInfo) obj;
        ValueWriter valuewriter = (ValueWriter) obj2;
        String identifier = ((IdentifierInfoValue) info).identifier;
        valuewriter.writeObject(IDENTIFIER, identifier);
    }
}
