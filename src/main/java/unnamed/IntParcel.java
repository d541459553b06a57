package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holder of one int value. */
public final class IntParcel implements Parcelable {
    /**
     * The parcel holds only this one int.
     */
    public static final Parcelable.Creator<IntParcel> CREATOR = new SwitchParcelCreator(4);
    public final int value;

    public IntParcel(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This writes just the single int and nothing more.
        out.writeInt(value);
    }
}
