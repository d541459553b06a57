package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcels back; kind 4 a ParcelHeader (safe-parcel fields 1 to 4, unknown ids skipped),
 * 5 a ParcelEntry, 6 a ParcelLink.
 */
public final class ParcelHeaderCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelHeaderCreator(int kind) {
        this.kind = kind;
    }

    /**
     * The high 16 bits hold the size. 0xFFFF there means the size did not fit, and it follows as
     * its own int.
     */
    private static int fieldSize(Parcel parcel, int header) {
        return (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any kind other than 5 or 6 reads a header.
        switch (kind) {
            case 5:
                // Same order as ParcelEntry.writeToParcel: name, then version.
                return new ParcelEntry(parcel.readString(), parcel.readLong());
            case 6:
                // The flag is an int where any non-zero value means true. The limit follows.
                return new ParcelLink(parcel.readInt() != 0, parcel.readInt());
            default:
                return readHeader(parcel);
        }
    }

    private static ParcelHeader readHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The low 16 bits must carry the object-header id. The message shows the whole int in hex.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = fieldSize(parcel, header);
        // Fields are read until the position reaches the object's end.
        int end = parcel.dataPosition() + size;
        ParcelHeader result = new ParcelHeader();
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // Each field has its own header: the id in the low 16 bits and the size in the high 16
            // bits.
            int fieldSize = fieldSize(parcel, fieldHeader);
            int fieldStart = parcel.dataPosition();
            switch (fieldHeader & 0xFFFF) {
                case 1:
                    result.bundle = parcel.readBundle(ParcelHeaderCreator.class.getClassLoader());
                    break;
                case 2: {
                    // A count, then for each slot a flag. Non-zero means an entry follows; zero
                    // leaves that slot null.
                    ParcelEntry[] entries = new ParcelEntry[parcel.readInt()];
                    for (int i = 0; i < entries.length; i++) {
                        if (parcel.readInt() != 0) {
                            entries[i] = (ParcelEntry) ParcelEntry.CREATOR.createFromParcel(parcel);
                        }
                    }
                    result.entries = entries;
                    break;
                }
                case 3:
                    result.count = parcel.readInt();
                    break;
                case 4:
                    result.link = (ParcelLink) ParcelLink.CREATOR.createFromParcel(parcel);
                    break;
                // Unknown ids are not read; the jump below moves past their bytes.
                default:
                    break;
            }
            // Jumping to the field's declared end keeps the reader aligned, even when a case reads
            // fewer bytes than the size says.
            parcel.setDataPosition(fieldStart + fieldSize);
        }
        // Ends exactly past the object, however the last field was read.
        parcel.setDataPosition(end);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        // Must use the same kind mapping as createFromParcel.
        switch (kind) {
            case 5:
                return new ParcelEntry[size];
            case 6:
                return new ParcelLink[size];
            default:
                return new ParcelHeader[size];
        }
    }
}
