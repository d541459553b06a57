package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved list-view state: the parent state and the layout manager's own saved state. */
public final class ChildSavedState extends BaseSavedState {
    public static final Parcelable.Creator<ChildSavedState> CREATOR = new SwitchParcelCreator(14);
    public Parcelable layoutState;

    public ChildSavedState(Parcelable superState) {
        super(superState);
    }

    public ChildSavedState(Parcel in) {
        super(in, null);
        // Read with this class's loader, so the layout state's class must be loadable by it.
        this.layoutState = in.readParcelable(ChildSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written last, after the parent state, matching the read order in the Parcel constructor.
        out.writeParcelable(layoutState, 0);
    }
}
