package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Saved named back stack: the fragments it keeps and its records. */
public final class StackState implements Parcelable {
    /**
     * CREATOR is the field Parcel looks up to rebuild this type.
     */
    public static final Parcelable.Creator<StackState> CREATOR = new SwitchParcelCreator(3);
    public final List<String> fragments;
    public final List<RecordState> records;

    public StackState(List<String> fragments, List<RecordState> records) {
        this.fragments = fragments;
        this.records = records;
    }

    /**
     * Reads in the order writeToParcel writes: fragments, then records.
     */
    public StackState(Parcel in) {
        this.fragments = in.createStringArrayList();
        this.records = in.createTypedArrayList(RecordState.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor, or the records are read as fragments.
        out.writeStringList(fragments);
        out.writeTypedList(records);
    }
}
