package unnamed;

import android.view.ViewStructure;

/** Kind 1: the ViewStructure filled for one semantics node of an autofill request. */
public final class ViewStructureListener {
    /**
     * Selects what the listener stands for; only kind 1 is described above.
     */
    public final int kind;
    public final ViewStructure structure;

    public ViewStructureListener(int kind, ViewStructure structure) {
        this.kind = kind;
        this.structure = structure;
    }
}
