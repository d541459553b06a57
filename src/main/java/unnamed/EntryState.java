package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Saved fragment entry: class name, key, container id, tag and arguments. */
public final class EntryState implements Parcelable {
    public static final Parcelable.Creator<EntryState> CREATOR = new SwitchParcelCreator(10);
    public final String className;
    public final String who;
    public final int containerId;
    public final String tag;
    public final Bundle arguments;

    public EntryState(String className, String who, int containerId, String tag, Bundle arguments) {
        this.className = className;
        this.who = who;
        this.containerId = containerId;
        this.tag = tag;
        this.arguments = arguments;
    }

    /**
     * Fields are read in the order writeToParcel writes them, so the two must change together.
     */
    public EntryState(Parcel in) {
        this.className = in.readString();
        this.who = in.readString();
        this.containerId = in.readInt();
        this.tag = in.readString();
        // This class's loader is used so the bundle can unparcel the app's own classes.
        this.arguments = in.readBundle(EntryState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here must match the Parcel constructor.
        out.writeString(className);
        out.writeString(who);
        out.writeInt(containerId);
        out.writeString(tag);
        out.writeBundle(arguments);
    }
}
