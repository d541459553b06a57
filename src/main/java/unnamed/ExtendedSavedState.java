package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Saved view state extended with named bundles that attached behaviours keep. */
public final class ExtendedSavedState extends BaseSavedState {
    public static final Parcelable.Creator<ExtendedSavedState> CREATOR = new SwitchParcelCreator(24);
    public final Bundle extendableStates;

    public ExtendedSavedState(Parcelable superState) {
        super(superState);
        this.extendableStates = new Bundle();
    }

    public ExtendedSavedState(Parcel in) {
        super(in, null);
        // Reads in the order writeToParcel writes: the superclass state first, then the bundle of
        // behaviour states.
        this.extendableStates = in.readBundle(ExtendedSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Must come after the superclass write, matching the read order in the Parcel constructor.
        out.writeBundle(extendableStates);
    }
}
