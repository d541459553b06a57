package unnamed;

/** A named alignment line a layout can report for its parent (first baseline and the like). */
public class AlignmentLine {
    /**
     * equals is not overridden, so two lines are equal only when they are the same instance.
     */
    public final String name;

    public AlignmentLine(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AlignmentLine(" + name + ")";
    }
}
