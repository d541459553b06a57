/*
 * Builds a lookup array sized to an enum's values and sets only the first slot to 1.
 */
package unnamed;

public abstract class ModeOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] newArray = new int[BitUtils.enumValues(3).length];
        try {
            newArray[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        ordinalMap = newArray;
    }
}
