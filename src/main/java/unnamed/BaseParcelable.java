package unnamed;

import android.os.Parcelable;

/**
 * A Parcelable written in the safe-parcel layout: an object header, then fields each under its id.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
