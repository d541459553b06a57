package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

/** Flexbox layout params: flex grow/shrink, self alignment, basis percent, size bounds and wrap. */
public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams implements Parcelable {
    public static final Parcelable.Creator<FlexLayoutParams> CREATOR = new SwitchParcelCreator(6);
    public float grow;
    public float shrink = 1.0f;
    public int alignSelf = -1;
    public float basisPercent = -1.0f;
    public int minWidth;
    public int minHeight;
    /**
     * Both max bounds start at 16777215 (2^24 - 1).
     */
    public int maxWidth = 16777215;
    public int maxHeight = 16777215;
    public boolean wrapBefore;

    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A parcel has no field names, so the reading side must take these values back in exactly
        // this order.
        out.writeFloat(grow);
        out.writeFloat(shrink);
        out.writeInt(alignSelf);
        out.writeFloat(basisPercent);
        out.writeInt(minWidth);
        out.writeInt(minHeight);
        out.writeInt(maxWidth);
        out.writeInt(maxHeight);
        // wrapBefore goes in as one byte: 1 for true, 0 for false.
        out.writeByte((byte) (wrapBefore ? 1 : 0));
        out.writeInt(bottomMargin);
        out.writeInt(leftMargin);
        out.writeInt(rightMargin);
        out.writeInt(topMargin);
        out.writeInt(height);
        out.writeInt(width);
    }
}
