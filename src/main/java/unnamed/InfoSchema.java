/*
 * Implements a message schema by reflection. The constructor decodes the info string and objects
 * array into one FieldSpec per field, and every other method loops over those specs, reading and
 * writing the message's declared fields reflectively. Presence comes from has(), which prefers a
 * has-bit and otherwise treats a non-default value as set. Merging, hashing, equality,
 * initialization checks, freezing, writing and parsing all recurse into nested messages through
 * the schema GeneratedMessage.schemaFor gives each nested value.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Message schema read from a message's raw info: the info string lists each field as number, type
 * (low byte; 0x100 required, 0x800 enum verifier follows, 0x1000 has-bit index follows) and the
 * objects array names the has-bit ints, then each field with its element class or enum verifier.
 */
final class InfoSchema implements MessageSchema {
    /**
     * Maps packed list types 35 to 48 to the element code their items use; e.g. type 43 gives
     * element 11.
     */
    private static final int[] PACKED_ELEMENT = {0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 15, 16};

    /**
     * mask and hasBits are set only when the info flags a has-bit, messageType only for types 9
     * and 27, and verifier only with the enum flag.
     */
    private static final class FieldSpec {
        int number;
        int type;
        boolean required;
        Field field;
        Field hasBits;
        int mask;
        Class<?> messageType;
        EnumVerifiers verifier;
    }

    private final Class<?> messageClass;
    private final FieldSpec[] fields;

    InfoSchema(MessageInfo info) {
        messageClass = info.defaultInstance.getClass();
        String s = info.info;
        // A one-element array serves as a read cursor that next() advances in place.
        int[] at = {0};
        // The first header value is read and discarded.
        next(s, at);
        int count = next(s, at);
        int oneofs = 0;
        int hasBitsCount = 0;
        // A message with no fields stops after the count. Otherwise the oneof and has-bit counts
        // follow, then six values that are skipped.
        if (count > 0) {
            oneofs = next(s, at);
            hasBitsCount = next(s, at);
            for (int i = 0; i < 6; i++) {
                next(s, at);
            }
        }
        fields = new FieldSpec[count];
        // The objects array opens with two entries per oneof and one name per has-bit int, so
        // field entries start after them; e.g. 1 oneof and 2 has-bit ints start at index 4.
        int obj = oneofs * 2 + hasBitsCount;
        for (int i = 0; i < count; i++) {
            FieldSpec spec = new FieldSpec();
            spec.number = next(s, at);
            int bits = next(s, at);
            spec.type = bits & 0xFF;
            spec.required = (bits & 0x100) != 0;
            spec.field = field((String) info.objects[obj++]);
            // Type 27 takes its element class from the next object, while type 9 uses the field's
            // declared type, so only type 27 consumes an extra object.
            if (spec.type == 27) {
                spec.messageType = (Class<?>) info.objects[obj++];
            } else if (spec.type == 9) {
                spec.messageType = spec.field.getType();
            }
            if ((bits & 0x800) != 0) {
                spec.verifier = (EnumVerifiers) info.objects[obj++];
            }
            // A has-bit index picks both the int and the bit: index 37 reads the second has-bit
            // name and mask 1 << 5 = 32.
            if ((bits & 0x1000) != 0) {
                int index = next(s, at);
                spec.hasBits = field((String) info.objects[oneofs * 2 + index / 32]);
                spec.mask = 1 << (index % 32);
            }
            fields[i] = spec;
        }
    }

    /** One value: a char below 0xD800, or 13-bit groups in chars from 0xD800 up, ended by a low char. */
    private static int next(String s, int[] at) {
        int c = s.charAt(at[0]++);
        if (c < 0xD800) {
            return c;
        }
        // E.g. chars 0xD801 then 0x0002: the first gives 1, the low char ends the loop and is
        // shifted by 13, so the result is 1 | 2 << 13 = 16385. Reading past the string end throws
        // StringIndexOutOfBoundsException.
        int value = c & 0x1FFF;
        int shift = 13;
        while ((c = s.charAt(at[0]++)) >= 0xD800) {
            value |= (c & 0x1FFF) << shift;
            shift += 13;
        }
        return value | (c << shift);
    }

    private Field field(String name) {
        try {
            // getDeclaredField sees only fields declared on this class, not inherited ones;
            // setAccessible lets get and set reach private fields.
            Field f = messageClass.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Field " + name + " for " + messageClass.getName() + " not found", e);
        }
    }

    private static boolean isList(int type) {
        // Types 18 to 34 are unpacked lists and 35 to 48 packed lists; elementType relies on this
        // split.
        return type >= 18 && type <= 48;
    }

    private static int elementType(int type) {
        // E.g. type 20 is a list of element 2, type 44 reads PACKED_ELEMENT[9] = 12, and singular
        // types below 18 are their own element.
        return type >= 35 ? PACKED_ELEMENT[type - 35] : isList(type) ? type - 18 : type;
    }

    private static int wireType(int element) {
        // Gives the wire type each element code travels as: 1 for 64-bit fixed, 5 for 32-bit
        // fixed, 2 for length-delimited, 0 for varint. writeValue, readValue and parseInto's wire
        // check all depend on this table.
        switch (element) {
            case 0: case 5: case 14:
                return 1;
            case 1: case 6: case 13:
                return 5;
            case 8: case 9: case 10:
                return 2;
            default:
                return 0;
        }
    }

    private static Object get(Object message, Field f) {
        // Reflection failures become unchecked IllegalStateException, so callers handle no checked
        // exceptions.
        try {
            return f.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object message, Field f, Object value) {
        try {
            f.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean has(Object message, FieldSpec spec) {
        Object value = get(message, spec.field);
        // A has-bit, when present, decides alone: an int set to 0 with its bit on still counts as
        // present.
        if (spec.hasBits != null) {
            return ((Integer) get(message, spec.hasBits) & spec.mask) != 0;
        }
        if (value instanceof List) {
            return !((List) value).isEmpty();
        }
        // Without a has-bit a number counts only when nonzero; -0.0 equals 0 and so counts as
        // absent.
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        // Other values count as absent when null, false, the empty string or the empty ByteBlock.
        return value != null && !Boolean.FALSE.equals(value) && !"".equals(value) && !ByteBlock.EMPTY.equals(value);
    }

    private static void markHas(Object message, FieldSpec spec) {
        // Fields without a has-bit need no marking, since their value alone signals presence.
        if (spec.hasBits != null) {
            set(message, spec.hasBits, (Integer) get(message, spec.hasBits) | spec.mask);
        }
    }

    private static GeneratedMessage newMessage(Class<?> type) {
        try {
            // Uses the no-argument constructor, made accessible so a private one works too.
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (GeneratedMessage) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static GeneratedMessage copyOf(Object message) {
        // Merging into a fresh instance means later merges change the copy and leave the stored
        // original untouched.
        GeneratedMessage copy = newMessage(message.getClass());
        GeneratedMessage.schemaFor(copy).mergeFrom(copy, message);
        return copy;
    }

    private static ProtoList mutableList(Object message, FieldSpec spec) {
        ProtoList list = (ProtoList) get(message, spec.field);
        // An immutable list is replaced by a mutable copy, which is stored back before anything is
        // added.
        if (!((AbstractProtoList) list).isMutable) {
            list = GeneratedMessage.mutableCopy(list);
            set(message, spec.field, list);
        }
        return list;
    }

    @Override
    public MessageBase newMessage() {
        return newMessage(messageClass);
    }

    @Override
    public void mergeFrom(Object object, Object other) {
        for (FieldSpec spec : fields) {
            // Only fields present in other are merged; absent ones leave object's value unchanged.
            if (!has(other, spec)) {
                continue;
            }
            Object value = get(other, spec.field);
            if (isList(spec.type)) {
                // Repeated fields append, so merging other's [1] into object's [2] yields [2, 1].
                mutableList(object, spec).addAll((List) value);
                continue;
            }
            // A message field already present in object is merged into a copy of its value; any
            // other field is overwritten by other's value.
            if (spec.messageType != null && has(object, spec) && get(object, spec.field) != null) {
                GeneratedMessage merged = copyOf(get(object, spec.field));
                GeneratedMessage.schemaFor(merged).mergeFrom(merged, value);
                value = merged;
            }
            set(object, spec.field, value);
            markHas(object, spec);
        }
    }

    @Override
    public int hashCodeOf(MessageBase message) {
        // Starting from the class name separates equal values in different message types. Only
        // present fields are mixed in, each as 37 * (37 * hash + number) + value hash.
        int hash = messageClass.getName().hashCode();
        for (FieldSpec spec : fields) {
            if (has(message, spec)) {
                hash = 37 * (37 * hash + spec.number) + Objects.hashCode(get(message, spec.field));
            }
        }
        return hash;
    }

    @Override
    public boolean isInitialized(Object object) {
        for (FieldSpec spec : fields) {
            // A missing required field fails at once; present message fields, single or repeated,
            // must themselves be initialized.
            if (spec.required && !has(object, spec)) {
                return false;
            }
            if (spec.messageType == null || !has(object, spec)) {
                continue;
            }
            Object value = get(object, spec.field);
            if (value instanceof List) {
                for (Object element : (List) value) {
                    if (!GeneratedMessage.schemaFor(element).isInitialized(element)) {
                        return false;
                    }
                }
            } else if (value != null && !GeneratedMessage.schemaFor(value).isInitialized(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void makeImmutable(Object object) {
        GeneratedMessage message = (GeneratedMessage) object;
        // A message already frozen returns at once, so a shared sub-message is walked only the
        // first time it is reached.
        if (!message.isMutable()) {
            return;
        }
        // The message is marked before its fields are walked; then lists are frozen and each
        // nested message, list elements included, is frozen in turn.
        message.markImmutable();
        for (FieldSpec spec : fields) {
            Object value = get(object, spec.field);
            if (value instanceof ProtoList) {
                ((ProtoList) value).makeImmutable();
                if (spec.messageType != null) {
                    for (Object element : (List) value) {
                        GeneratedMessage.schemaFor(element).makeImmutable(element);
                    }
                }
            } else if (value instanceof GeneratedMessage) {
                GeneratedMessage.schemaFor(value).makeImmutable(value);
            }
        }
    }

    @Override
    public boolean equalsMessage(MessageBase message, MessageBase other) {
        for (FieldSpec spec : fields) {
            // Two messages match only when every field agrees both in presence and in value by
            // Objects.equals.
            if (has(message, spec) != has(other, spec)
                    || !Objects.equals(get(message, spec.field), get(other, spec.field))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getSerializedSize(MessageBase message) {
        // Measuring needs a full serialization into a scratch writer.
        MessageWriter writer = new MessageWriter();
        writeTo(message, writer);
        return writer.toByteArray().length;
    }

    @Override
    public void writeTo(Object object, MessageWriter writer) {
        for (FieldSpec spec : fields) {
            if (!has(object, spec)) {
                continue;
            }
            Object value = get(object, spec.field);
            int element = elementType(spec.type);
            // Packed lists write all items into a scratch writer, then emit one tag of wire type 2
            // and hand the bytes to writeLengthDelimited.
            if (spec.type >= 35) {
                MessageWriter packed = new MessageWriter();
                for (Object item : (List) value) {
                    writeValue(packed, element, item);
                }
                writer.writeTag(spec.number, 2);
                writer.writeLengthDelimited(packed.toByteArray());
            } else if (isList(spec.type)) {
                for (Object item : (List) value) {
                    writer.writeTag(spec.number, wireType(element));
                    writeValue(writer, element, item);
                }
            } else {
                writer.writeTag(spec.number, wireType(element));
                writeValue(writer, element, value);
            }
        }
    }

    private static void writeValue(MessageWriter w, int element, Object value) {
        switch (element) {
            case 0:
                // Doubles and floats go out as raw bit patterns, so NaN payloads are kept.
                w.writeFixed64(Double.doubleToRawLongBits(((Number) value).doubleValue()));
                break;
            case 1:
                w.writeFixed32(Float.floatToRawIntBits(((Number) value).floatValue()));
                break;
            case 5: case 14:
                w.writeFixed64(((Number) value).longValue());
                break;
            case 6: case 13:
                w.writeFixed32(((Number) value).intValue());
                break;
            case 7:
                w.writeVarint((Boolean) value ? 1 : 0);
                break;
            case 8:
                w.writeLengthDelimited(((String) value).getBytes(StandardCharsets.UTF_8));
                break;
            case 9:
                MessageWriter nested = new MessageWriter();
                ((InfoSchema) GeneratedMessage.schemaFor(value)).writeTo(value, nested);
                w.writeLengthDelimited(nested.toByteArray());
                break;
            case 10:
                w.writeLengthDelimited(((ByteBlock) value).toByteArray());
                break;
            case 11:
                // Element 11 writes the int as unsigned 32 bits, e.g. -1 becomes 4294967295.
                w.writeVarint(((Number) value).intValue() & 0xFFFFFFFFL);
                break;
            case 15:
                int i = ((Number) value).intValue();
                // Zigzag maps 0 to 0, -1 to 1, 1 to 2 and -2 to 3, and the mask keeps the result
                // to 32 bits.
                w.writeVarint(((i << 1) ^ (i >> 31)) & 0xFFFFFFFFL);
                break;
            case 16:
                long l = ((Number) value).longValue();
                // The same zigzag mapping over 64 bits.
                w.writeVarint((l << 1) ^ (l >> 63));
                break;
            default:
                // Remaining codes write longValue(), so a negative int is sign-extended to 64
                // bits.
                w.writeVarint(((Number) value).longValue());
                break;
        }
    }

    @Override
    public void parseInto(Object object, byte[] bytes, int offset, int limit, DecodeContext context) throws ProtoFormatException {
        // The context's position is the read cursor, and nested parses advance that same cursor.
        context.position = offset;
        while (context.position < limit) {
            int tag = (int) context.readVarint(bytes, limit);
            // The low three bits are the wire type and the rest the field number, e.g. tag 34 is
            // field 4 with wire type 2.
            int number = tag >>> 3;
            int wire = tag & 7;
            FieldSpec spec = null;
            // A linear search over every spec per tag; if two specs shared a number, the last one
            // would be used.
            for (FieldSpec f : fields) {
                if (f.number == number) {
                    spec = f;
                }
            }
            int element = spec == null ? -1 : elementType(spec.type);
            // A list field also accepts wire type 2 as its packed form; an unknown number or any
            // other mismatch is skipped.
            if (spec == null || (wire != wireType(element) && !(isList(spec.type) && wire == 2))) {
                // start is taken after the tag, so the stored unknown bytes hold only the payload
                // and the tag is passed separately.
                int start = context.position;
                skip(bytes, limit, context, wire);
                if (object instanceof GeneratedMessage) {
                    ((GeneratedMessage) object).storeUnknownField(tag, Arrays.copyOfRange(bytes, start, context.position));
                }
                continue;
            }
            if (isList(spec.type)) {
                ProtoList list = mutableList(object, spec);
                // Packed scalar items are read until the length limit, while a list of a
                // length-delimited element reads one item per tag.
                if (wire == 2 && wireType(element) != 2) {
                    int end = context.readLengthLimit(bytes, limit);
                    while (context.position < end) {
                        addChecked(list, spec, readValue(bytes, end, context, element, null, null));
                    }
                } else {
                    addChecked(list, spec, readValue(bytes, limit, context, element, spec.messageType, null));
                }
                continue;
            }
            // A present message field is parsed over a copy of its current value, so repeated
            // occurrences merge instead of replacing.
            Object existing = spec.messageType != null && has(object, spec) ? get(object, spec.field) : null;
            Object value = readValue(bytes, limit, context, element, spec.messageType, existing);
            // A value outside the verifier's range is dropped: the field keeps its old value and
            // its has-bit is not set.
            if (spec.verifier == null || spec.verifier.isInRange((Integer) value)) {
                set(object, spec.field, value);
                markHas(object, spec);
            }
        }
        // Ending anywhere but exactly at limit throws, so a nested message must consume exactly
        // its declared length.
        if (context.position != limit) {
            throw ProtoFormatException.truncated();
        }
    }

    private static void addChecked(ProtoList list, FieldSpec spec, Object value) {
        if (spec.verifier == null || spec.verifier.isInRange((Integer) value)) {
            // A ProtoArrayList receives values widened to long, and any other list keeps the value
            // as read.
            list.add(list instanceof ProtoArrayList ? (Object) ((Number) value).longValue() : value);
        }
    }

    private static Object readValue(byte[] b, int limit, DecodeContext c, int element, Class<?> messageType, Object existing) throws ProtoFormatException {
        switch (element) {
            case 0:
                return Double.longBitsToDouble(c.readFixed(b, limit, 8));
            case 1:
                return Float.intBitsToFloat((int) c.readFixed(b, limit, 4));
            case 2: case 3:
                // Elements 2 and 3 stay full 64-bit longs, while the default case truncates to
                // int.
                return c.readVarint(b, limit);
            case 5: case 14:
                return c.readFixed(b, limit, 8);
            case 6: case 13:
                return (int) c.readFixed(b, limit, 4);
            case 7:
                return c.readVarint(b, limit) != 0;
            case 8: {
                int end = c.readLengthLimit(b, limit);
                // Decodes UTF-8 from the cursor up to the length limit, then moves the cursor to
                // that end.
                String text = new String(b, c.position, end - c.position, StandardCharsets.UTF_8);
                c.position = end;
                return text;
            }
            case 9: {
                int end = c.readLengthLimit(b, limit);
                // A nested message starts from a copy of existing when there is one; enter and
                // exit bracket the recursive parse on the shared context.
                GeneratedMessage message = existing != null ? copyOf(existing) : newMessage(messageType);
                c.enter();
                GeneratedMessage.schemaFor(message).parseInto(message, b, c.position, end, c);
                c.exit();
                return message;
            }
            case 10: {
                int end = c.readLengthLimit(b, limit);
                byte[] data = Arrays.copyOfRange(b, c.position, end);
                c.position = end;
                return ByteBlock.copyFrom(data);
            }
            case 15: {
                int n = (int) c.readVarint(b, limit);
                // Zigzag decode: 3 gives 1 ^ -1 = -2, and 4 gives 2.
                return (n >>> 1) ^ -(n & 1);
            }
            case 16: {
                long n = c.readVarint(b, limit);
                return (n >>> 1) ^ -(n & 1);
            }
            default:
                return (int) c.readVarint(b, limit);
        }
    }

    private static void skip(byte[] b, int limit, DecodeContext c, int wire) throws ProtoFormatException {
        // Skips one value by wire type; wire types other than 0, 1, 2 and 5 throw
        // ProtoFormatException.invalidWireType().
        switch (wire) {
            case 0:
                c.readVarint(b, limit);
                break;
            case 1:
                c.readFixed(b, limit, 8);
                break;
            case 2:
                c.position = c.readLengthLimit(b, limit);
                break;
            case 5:
                c.readFixed(b, limit, 4);
                break;
            default:
                throw ProtoFormatException.invalidWireType();
        }
    }
}
