package unnamed;

import android.os.Parcel;

/**
 * An API feature the service offers: its name and version.
 */
public final class ParcelEntry extends BaseParcelable {
    /**
     * Kind 5 makes the creator read name and then version, the order writeToParcel writes them.
     */
    public static final ParcelHeaderCreator CREATOR = new ParcelHeaderCreator(5);
    public final String name;
    public final long version;

    public ParcelEntry(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order in step with ParcelHeaderCreator's kind 5 case.
        parcel.writeString(name);
        parcel.writeLong(version);
    }
}
