package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved toolbar state: the expanded menu item id and whether the overflow menu is open. */
public final class MenuSavedState extends BaseSavedState {
    public static final Parcelable.Creator<MenuSavedState> CREATOR = new SwitchParcelCreator(21);
    public int expandedMenuItemId;
    public boolean overflowOpen;

    public MenuSavedState(Parcelable superState) {
        super(superState);
    }

    public MenuSavedState(Parcel in) {
        super(in, null);
        // Fields are read in the order writeToParcel writes them: the item id, then the open flag
        // as an int.
        this.expandedMenuItemId = in.readInt();
        this.overflowOpen = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(expandedMenuItemId);
        // Written as 1 or 0. Any nonzero value reads back as open.
        out.writeInt(overflowOpen ? 1 : 0);
    }
}
