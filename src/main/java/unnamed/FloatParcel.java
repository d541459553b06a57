package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holder of one float value. */
public final class FloatParcel implements Parcelable {
    public static final Parcelable.Creator<FloatParcel> CREATOR = new SwitchParcelCreator(17);
    public final float value;

    public FloatParcel(float value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the float goes in, so the reading side takes back exactly one float.
        out.writeFloat(value);
    }
}
