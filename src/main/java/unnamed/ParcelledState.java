package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Fragment saved state: the fragment's own state bundle. */
public final class ParcelledState implements Parcelable {
    public static final Parcelable.Creator<ParcelledState> CREATOR = new SwitchParcelCreator(0);
    public final Bundle state;

    public ParcelledState(Bundle state) {
        this.state = state;
    }

    public ParcelledState(Parcel in) {
        // Reads the bundle writeToParcel wrote, using this class's loader for custom values inside
        // it.
        this.state = in.readBundle(ParcelledState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors in the content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(state);
    }
}
