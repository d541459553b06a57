package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Saved back-stack record: its name, index, the packed ops and the fragments they name. */
public final class RecordState implements Parcelable {
    public static final Parcelable.Creator<RecordState> CREATOR = new SwitchParcelCreator(2);
    public final int[] ops;
    public final ArrayList<String> fragmentWhos;
    public final String name;
    public final int index;

    public RecordState(int[] ops, ArrayList<String> fragmentWhos, String name, int index) {
        this.ops = ops;
        this.fragmentWhos = fragmentWhos;
        this.name = name;
        this.index = index;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other
     * misreads every later field on restore.
     */
    public RecordState(Parcel in) {
        this.ops = in.createIntArray();
        this.fragmentWhos = in.createStringArrayList();
        this.name = in.readString();
        this.index = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeIntArray(ops);
        out.writeStringList(fragmentWhos);
        out.writeString(name);
        out.writeInt(index);
    }
}
