/*
 * Saves one string along with a view's state: writeToParcel writes the base state and then the
 * text, and the parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedTextState extends BaseSavedState {
   public static final Parcelable.Creator<SavedTextState> CREATOR = new SwitchParcelCreator(13);
   public String text;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.text);
   }

   public SavedTextState(Parcel parcel) {
      super(parcel, (ClassLoader)null);
      this.text = parcel.readString();
   }

   public SavedTextState() {
      // A new instance starts from the empty base state, with the text left null.
      super(AbsSavedState.EMPTY_STATE);
   }
}
