/*
 * Parcelable snapshot of row, column, item and option ids, three flags and a label list, read back
 * through a SwitchParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SavedItemState implements Parcelable
{
    public ArrayList labels;
    public int rowId;
    public int columnIndex;
    public int itemCount;
    public int[] itemIds;
    public int optionCount;
    public int[] optionIds;
    public boolean enabled;
    public boolean visible;
    public boolean selected;
    public static final Parcelable.Creator<SavedItemState> CREATOR = new SwitchParcelCreator(23);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(rowId);
        dest.writeInt(columnIndex);
        dest.writeInt(itemCount);
        // Arrays are written only when their count is positive, so a reader must read each count
        // first and skip the array when the count is 0 or less.
        if (itemCount > 0) {
            dest.writeIntArray(itemIds);
        }
        dest.writeInt(optionCount);
        if (optionCount > 0) {
            dest.writeIntArray(optionIds);
        }
        // Flags go out as 1 or 0 in this order, followed by the labels list.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeList(labels);
    }
}
