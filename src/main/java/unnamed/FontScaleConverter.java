package unnamed;

/**
 * Converts font sizes between sp and dp for a non-linear font scale.
 */
public interface FontScaleConverter {
    /**
     * The scale is non-linear, so sp to dp is not one fixed factor at every size.
     */
    float convertSpToDp(float sp);

    float convertDpToSp(float dp);
}
