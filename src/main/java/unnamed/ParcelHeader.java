/*
 * Holds a bundle, an entry array, a count and a link, and writes them to a parcel as fields 1 to 4
 * inside one header. writeToParcel opens the header, writes each field under its number, and
 * closes the header using the position returned by the opening call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHeader extends BaseParcelable {
  public static final Parcelable.Creator<ParcelHeader> CREATOR = new ParcelHeaderCreator(4);
  public Bundle bundle;
  public ParcelEntry[] entries;
  public ParcelLink link;
  public int count;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int object = ComposeRuntime.beginHeader(parcel, 20293);
    ComposeRuntime.writeBundle(parcel, 1, bundle);
    ComposeRuntime.writeArray(parcel, 2, entries, flags);
    int count = this.count;
    ComposeRuntime.writeIntHeader(parcel, 3, 4);
    parcel.writeInt(count);
    ComposeRuntime.writeParcelable(parcel, 4, link, flags);
    ComposeRuntime.finishHeader(parcel, object);
  }
}
