package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated protobuf-lite message: encoding, parsing, merging, equality and builders through the
 * schema that its BUILD_MESSAGE_INFO call describes.
 */
public abstract class GeneratedMessage extends MessageBase {
    /**
     * Holds one schema per concrete message class, built the first time that class is used.
     */
    private static final Map<Class<?>, MessageSchema> SCHEMAS = new ConcurrentHashMap<>();

    private boolean mutable = true;
    /** Fields read while parsing that the schema does not know, or null when there were none. */
    public UnknownFieldData unknownFields;

    public final void storeUnknownField(int tag, Object rawValue) {
        // Created on the first unknown field, so a message that had none keeps null.
        if (this.unknownFields == null) {
            this.unknownFields = new UnknownFieldData();
        }
        this.unknownFields.store(tag, rawValue);
    }

    /** Calls a no-argument accessor of a message; an accessor that fails is an error of the generated code. */
    public static Object invokeGetter(Method method, Object message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unchecked exceptions and errors from the accessor are rethrown unchanged; only
            // checked ones are wrapped.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public static MessageSchema schemaFor(Object message) {
        Class<?> type = message.getClass();
        MessageSchema schema = SCHEMAS.get(type);
        // Two threads can both miss and build a schema; both come from the same class's info, and
        // the later put replaces the earlier one.
        if (schema == null) {
            // dynamicMethod(3) gives the MessageInfo; 4 to 7 below give a mutable instance, a
            // builder, the default instance and the parser.
            schema = new InfoSchema((MessageInfo) ((GeneratedMessage) message).dynamicMethod(3));
            SCHEMAS.put(type, schema);
        }
        return schema;
    }

    public static ProtoList mutableCopy(ProtoList list) {
        int size = list.size();
        // Doubles the capacity, or starts at 10 when empty: a size of 3 gives 6.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static <T extends GeneratedMessage> T parseFrom(T defaultInstance, byte[] bytes) throws ProtoFormatException {
        T message = (T) defaultInstance.newMutableInstance();
        MessageSchema schema = schemaFor(message);
        // Parses the whole array, offset 0 to its length, into the fresh mutable instance; only
        // after that is it made immutable.
        schema.parseInto(message, bytes, 0, bytes.length, new DecodeContext());
        schema.makeImmutable(message);
        return message;
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void markImmutable() {
        mutable = false;
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(4);
    }

    public final LiteMessageBuilder createBuilder() {
        return (LiteMessageBuilder) dynamicMethod(5);
    }

    public final GeneratedMessage getDefaultInstanceForType() {
        return (GeneratedMessage) dynamicMethod(6);
    }

    public final MessageParser getParserForType() {
        return (MessageParser) dynamicMethod(7);
    }

    public final int getSerializedSize() {
        return schemaFor(this).getSerializedSize(this);
    }

    public final byte[] toByteArray() {
        MessageWriter writer = new MessageWriter();
        try {
            schemaFor(this).writeTo(this, writer);
        } catch (CodedOutputException e) {
            throw new IllegalStateException("Serializing " + getClass().getName() + " to a byte array threw an IOException", e);
        }
        return writer.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so an instance of another class is never equal, even when
        // both share fields.
        return other != null && other.getClass() == getClass() && schemaFor(this).equalsMessage(this, (MessageBase) other);
    }

    @Override
    public int hashCode() {
        return schemaFor(this).hashCodeOf(this);
    }
}
