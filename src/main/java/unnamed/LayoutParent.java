package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A measured layout in a chain of parents: the alignment lines recorded for it, the lines its
 * measurement reports, its packed position, and the block that measures it again.
 */
public class LayoutParent {
    public LayoutParent parent;
    public final Alignments alignments = new Alignments();
    public final Map<AlignmentLine, Integer> measuredLines = new HashMap<>();
    /**
     * The position is packed into one long.
     */
    public long position;
    public boolean placingForAlignment;
    public boolean measuringForAlignment;
    public Runnable measureBlock;

    public LayoutParent getParent() {
        return parent;
    }

    public Alignments getAlignments() {
        return alignments;
    }

    public int alignmentValue(AlignmentLine line) {
        Integer value = measuredLines.get(line);
        // Integer.MIN_VALUE marks a line that the measurement did not report.
        return value != null ? value : Integer.MIN_VALUE;
    }

    public void remeasure() {
        // Does nothing until a measure block has been set.
        if (measureBlock != null) {
            measureBlock.run();
        }
    }

    public long getPosition() {
        return position;
    }

    /** The alignment lines already recorded for a layout. */
    public static final class Alignments {
        /**
         * Lines already recorded for this layout, separate from measuredLines.
         */
        public final Map<AlignmentLine, Integer> lines = new HashMap<>();

        public Map<AlignmentLine, Integer> getLines() {
            return lines;
        }
    }
}
