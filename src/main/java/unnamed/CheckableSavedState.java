package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved state of a checkable view: the parent state and the checked flag. */
public final class CheckableSavedState extends BaseSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new SwitchParcelCreator(1);
    public boolean checked;

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }

    public CheckableSavedState(Parcel in) {
        super(in, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the parent state as one byte, 1 or 0; reading must follow the same order.
        out.writeByte((byte) (checked ? 1 : 0));
    }
}
