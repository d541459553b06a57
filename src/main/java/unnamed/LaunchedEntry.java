package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A pending activity-result launch: the fragment key that asked and its request code. */
public final class LaunchedEntry implements Parcelable {
    public static final Parcelable.Creator<LaunchedEntry> CREATOR = new SwitchParcelCreator(8);
    public String key;
    public int code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes key, then code; reading back must take them in this same order.
        out.writeString(key);
        out.writeInt(code);
    }
}
