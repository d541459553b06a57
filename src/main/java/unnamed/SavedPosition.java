package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved scroll position: the adapter position and the pixel offset of that item. */
public final class SavedPosition implements Parcelable {
    public static final Parcelable.Creator<SavedPosition> CREATOR = new SwitchParcelCreator(7);
    public int position;
    public int offset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The fields are written as position then offset; reading them back must use the same
        // order.
        out.writeInt(position);
        out.writeInt(offset);
    }
}
