package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved linear layout state: the anchor item, its offset and whether layout starts from the end. */
public final class AnchorState implements Parcelable {
    /**
     * The creator must read the fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AnchorState> CREATOR = new SwitchParcelCreator(12);
    public int anchorPosition;
    public int anchorOffset;
    public boolean layoutFromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is position, offset, then the flag; reading must follow the same order.
        out.writeInt(anchorPosition);
        out.writeInt(anchorOffset);
        // The boolean is written as 1 or 0.
        out.writeInt(layoutFromEnd ? 1 : 0);
    }
}
