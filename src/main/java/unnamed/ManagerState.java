package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Saved fragment-manager state. */
public final class ManagerState implements Parcelable {
    public static final Parcelable.Creator<ManagerState> CREATOR = new SwitchParcelCreator(9);
    public ArrayList<String> active;
    public ArrayList<String> added;
    public RecordState[] records;
    public int recordIndex;
    public String primaryKey;
    public ArrayList<String> stateKeys = new ArrayList<>();
    public ArrayList<StackState> stackStates = new ArrayList<>();
    public ArrayList<LaunchedEntry> launchedEntries;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The reader must follow this exact order; one mismatch misreads every later field.
        out.writeStringList(active);
        out.writeStringList(added);
        out.writeTypedArray(records, flags);
        out.writeInt(recordIndex);
        out.writeString(primaryKey);
        out.writeStringList(stateKeys);
        out.writeTypedList(stackStates);
        // Null lists and arrays are written as a marker, so null fields survive the round trip.
        out.writeTypedList(launchedEntries);
    }
}
