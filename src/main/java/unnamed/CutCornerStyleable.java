package unnamed;

import com.limelight.thor.cyberpalm.R;

/** The attributes a CutCornerDrawable reads from XML: corners, fill colour, radius, stroke colour, stroke width. */
public final class CutCornerStyleable {
    private CutCornerStyleable() {}

    /**
     * Passed to obtainStyledAttributes when reading the drawable's XML attributes.
     */
    public static final int[] attrs = R.styleable.CutCornerDrawable;
}
