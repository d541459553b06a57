package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A measurement event as a parcel: name, parameters, origin and time. */
public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            // end is where this object's data stops. Fields are read until that position.
            int end = MappingFactory.validateObjectHeader(in);
            String name = null;
            Bundle params = null;
            String origin = null;
            // Fields missing from the parcel keep these defaults: null, and 0 for time.
            long time = 0;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The (char) cast keeps the low 16 bits of the header, which are matched against
                // the field ids written below.
                switch ((char) header) {
                    case 2: name = MappingFactory.createString(in, header); break;
                    case 3: params = MappingFactory.createBundle(in, header); break;
                    case 4: origin = MappingFactory.createString(in, header); break;
                    case 5: time = MappingFactory.readLong(in, header); break;
                    // Unknown fields are skipped, so a parcel carrying extra fields still reads.
                    default: MappingFactory.skipUnknownField(in, header); break;
                }
            }
            // Checks that reading stopped exactly at end.
            MappingFactory.ensureAtEnd(in, end);
            return new EventParcel(name, params, origin, time);
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long time;

    public EventParcel(String name, Bundle params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = MappingFactory.beginObjectHeader(out);
        // Field ids 2 to 5 must match the cases in createFromParcel.
        MappingFactory.writeString(out, 2, name);
        MappingFactory.writeBundle(out, 3, params);
        MappingFactory.writeString(out, 4, origin);
        MappingFactory.writeLong(out, 5, time);
        MappingFactory.finishObjectHeader(out, start);
    }
}
