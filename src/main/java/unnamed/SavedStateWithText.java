/*
 * Saved view state that carries one extra string. The Parcel constructor reads it after the
 * superclass state, and writeToParcel writes it after super, so the two orders must stay aligned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedStateWithText extends BaseSavedState {
    public static final Parcelable.Creator<SavedStateWithText> CREATOR = new SwitchParcelCreator(5);
    public String text;

    public SavedStateWithText(Parcel source) {
        super(source, null);
        this.text = source.readString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(text);
    }

    public SavedStateWithText() {
        super(AbsSavedState.EMPTY_STATE);
    }
}
