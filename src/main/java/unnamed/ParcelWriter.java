package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Static helpers for writing values into a parcel.
 */
public final class ParcelWriter {
    private ParcelWriter() {}

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
