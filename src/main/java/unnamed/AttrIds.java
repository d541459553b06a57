/*
 * Holds three fixed groups of attribute resource ids, with four, five and one entries.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] primaryIds = {2130969674, 2130969675, 2130969677, 2130969680};
    public static final int[] secondaryIds = {2130969676, 2130969678, 2130969681, 2130969682, 2130969683};
    public static final int[] tertiaryIds = {2130969679};
}
