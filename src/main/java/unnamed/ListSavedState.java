package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved list state: the parent state, the selected row id and the first visible position. */
public final class ListSavedState extends BaseSavedState {
    public static final Parcelable.Creator<ListSavedState> CREATOR = new SwitchParcelCreator(20);
    public long selectedId;
    public int firstPosition;

    public ListSavedState(Parcelable superState) {
        super(superState);
    }

    public ListSavedState(Parcel in) {
        super(in, null);
        // Reads in the order writeToParcel writes: the parent state, then selectedId, then
        // firstPosition.
        this.selectedId = in.readLong();
        this.firstPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor, or restored state is misread.
        super.writeToParcel(out, flags);
        out.writeLong(selectedId);
        out.writeInt(firstPosition);
    }
}
