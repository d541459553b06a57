/*
 * Parcelable record of one full-span item's position, gap direction, unwanted-gap flag and
 * per-span gaps, with a shared CREATOR built from SwitchParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

    public static final Parcelable.Creator<FullSpanItem>CREATOR = new SwitchParcelCreator(22);
    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;

    public int[] gapPerSpan;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        // Null and empty gap arrays both write only a length of 0; a non-empty array has its
        // length written first, then the array itself.
        if (this.gapPerSpan != null && gapPerSpan.length > 0) {
            parcel.writeInt(this.gapPerSpan.length);
            parcel.writeIntArray(this.gapPerSpan);
        } else
            parcel.writeInt(0);
    }
}
