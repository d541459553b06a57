package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved view state with the selected index. */
public final class IndexSavedState extends BaseSavedState {
    public static final Parcelable.Creator<IndexSavedState> CREATOR = new SwitchParcelCreator(15);
    public int index;

    public IndexSavedState(Parcelable superState) {
        super(superState);
    }

    public IndexSavedState(Parcel in) {
        super(in, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass state is written before index; a reader must take them in this order.
        super.writeToParcel(out, flags);
        out.writeInt(index);
    }
}
