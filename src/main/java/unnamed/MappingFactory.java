package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Reader and writer of the safe-parcel field format: each field is a header (id in the low 16 bits, size in the high 16 bits or, when those are 0xFFFF, in the next int) then its data; an object is a field with id 0x4F45 wrapping the others. */
public final class MappingFactory {
    private static final int OBJECT_HEADER = 0x4F45;

    private MappingFactory() {
    }

    public static int readSize(Parcel parcel, int header) {
        // Header 0x00040003 gives size 4 for id 3. With all high bits set, the size comes from the
        // following int and the read consumes it.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The char cast keeps only the low 16 bits, so just the id is compared. The size word has
        // already been read by this point.
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches an int overflow of start + size. end past dataSize rejects a size
        // larger than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Any mismatch with end throws, whether the read stopped short or went past it.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the field's data whatever its id, so unknown fields are ignored.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        // A zero-size field reads as null without moving the position.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Repositions from the recorded start and size, not from what readString consumed, so
        // trailing bytes are skipped.
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle(MappingFactory.class.getClassLoader());
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginVariable(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    private static int beginVariable(Parcel parcel, int id) {
        // The 0xFFFF high bits mark the size as stored in the next int. That int is written as 0
        // and patched by finishVariable.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariable(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder size word written by beginVariable.
        parcel.setDataPosition(start - 4);
        // Stores the data length only, excluding the header and the size word.
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Fixed size in the high bits with no separate size word; id 2 gives header 0x00040002.
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt((8 << 16) | id);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // Stored as 1 or 0. readBoolean treats any nonzero int as true.
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null value writes no field at all, so the reader never sees its id.
        if (value != null) {
            int start = beginVariable(parcel, id);
            parcel.writeString(value);
            finishVariable(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginVariable(parcel, id);
            parcel.writeBundle(value);
            finishVariable(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginVariable(parcel, id);
            value.writeToParcel(parcel, flags);
            finishVariable(parcel, start);
        }
    }
}
