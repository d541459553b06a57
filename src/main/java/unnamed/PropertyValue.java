package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A user property as a measurement parcel: name, set time and its long, double or string value, and origin. */
public final class PropertyValue implements Parcelable {
    public static final Parcelable.Creator<PropertyValue> CREATOR = new Parcelable.Creator<PropertyValue>() {
        @Override
        public PropertyValue createFromParcel(Parcel in) {
            // Reads this object's header and returns the position where its fields end.
            int end = MappingFactory.validateObjectHeader(in);
            String name = null;
            String stringValue = null;
            String origin = null;
            Long longValue = null;
            Double doubleValue = null;
            long setAt = 0;
            // Fields arrive tagged and in any order; reading stops at this object's end, not at
            // the parcel's end.
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The char cast keeps the header's low 16 bits, which hold the field id.
                switch ((char) header) {
                    case 1: name = MappingFactory.createString(in, header); break;
                    case 2: setAt = MappingFactory.readLong(in, header); break;
                    case 3: longValue = MappingFactory.readLong(in, header); break;
                    case 4: doubleValue = Double.longBitsToDouble(MappingFactory.readLong(in, header)); break;
                    case 5: stringValue = MappingFactory.createString(in, header); break;
                    case 6: origin = MappingFactory.createString(in, header); break;
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    default: MappingFactory.skipUnknownField(in, header); break;
                }
            }
            MappingFactory.ensureAtEnd(in, end);
            // Only one kind is written, but if several arrive, string wins over long and long over
            // double; none at all gives null.
            Object value = stringValue != null ? stringValue : longValue != null ? (Object) longValue : doubleValue;
            return new PropertyValue(name, setAt, value, origin);
        }

        @Override
        public PropertyValue[] newArray(int size) {
            return new PropertyValue[size];
        }
    };
    public final String name;
    public final long setTimestamp;
    public final Object value;
    public final String origin;

    public PropertyValue(String name, long setTimestamp, Object value, String origin) {
        this.name = name;
        this.setTimestamp = setTimestamp;
        this.value = value;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = MappingFactory.beginObjectHeader(out);
        MappingFactory.writeString(out, 1, name);
        MappingFactory.writeLong(out, 2, setTimestamp);
        if (value instanceof Long) {
            MappingFactory.writeLong(out, 3, (Long) value);
        } else if (value instanceof Double) {
            // A double travels as its raw long bits and is read back through
            // Double.longBitsToDouble.
            MappingFactory.writeLong(out, 4, Double.doubleToLongBits((Double) value));
        } else if (value != null) {
            // Any other non-null value is written as its string form, so it reads back as a
            // String; a null value writes no value field.
            MappingFactory.writeString(out, 5, value.toString());
        }
        MappingFactory.writeString(out, 6, origin);
        // Pairs with beginObjectHeader and closes this object's fields.
        MappingFactory.finishObjectHeader(out, start);
    }
}
