package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A safe-parcel wrapper of one bundle (field 1). */
public final class BundleParcel implements Parcelable {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new SwitchParcelCreator(28);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        // The bundle carries no file descriptors that would need declaring here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Every field must be written between these two calls, because finishing closes the object
        // begun at start.
        int start = MappingFactory.beginObjectHeader(out);
        MappingFactory.writeBundle(out, 1, bundle);
        MappingFactory.finishObjectHeader(out, start);
    }
}
