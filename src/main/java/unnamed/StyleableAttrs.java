/*
 * Holds fixed int arrays of attribute resource ids, one array per widget kind. Within every array
 * the values are in ascending order, so a value's position is set by that order. Inserting an id
 * shifts the position of each later entry.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] toolbarAttrs = {16843534, 2130969409};
    public static final int[] chipAttrs = {16843247, 16843248, 16843249, 2130968897, 2130969489, 2130969490};
    public static final int[] cardAttrs = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968890, 2130968891, 2130968892, 2130968896, 2130969298, 2130969349};
    public static final int[] badgeAttrs = {2130969639};
    public static final int[] switchAttrs = {16842930, 16843256, 2130968943, 2130968945, 2130969639};
    /**
     * Holds the same values as switchAttrs minus its last entry, which is also the single entry of
     * badgeAttrs.
     */
    public static final int[] switchCompatAttrs = {16842930, 16843256, 2130968943, 2130968945};
    public static final int[] textAppearanceAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626, 2130968884, 2130968887, 2130968932, 2130968933, 2130969015, 2130969052, 2130969057, 2130969081, 2130969107, 2130969116, 2130969311, 2130969337, 2130969408, 2130969420, 2130969436, 2130969488, 2130969595, 2130969656};
    public static final int[] dialogAttrs = {16842994, 16843049, 16843050, 2130968625};
    public static final int[] tabAttrs = {16843239, 2130969077, 2130969312};
    public static final int[] sliderAttrs = {16843039, 16843040, 2130969254, 2130969259};
    public static final int[] chipGroupAttrs = {16842994, 16843062, 2130968617, 2130969263, 2130969405, 2130969430, 2130969636};
    public static final int[] buttonAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968897, 2130969489, 2130969490, 2130969497, 2130969498};
    /**
     * Holds exactly the same values, in the same order, as buttonAttrs, so edit both together when
     * they must stay alike.
     */
    public static final int[] fabAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968897, 2130969489, 2130969490, 2130969497, 2130969498};
}
