/*
 * Builds small int tables once, at class load. Each table is indexed by enum ordinal and maps a
 * constant to a 1-based case number.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by DisplayState ordinal: the first constant maps to 1 and every later slot stays 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DisplayMode.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] iArr2 = new int[DisplayState.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr2;
        int[] iArr3 = new int[ScrcpyDisplayRole.values().length];
        try {
            iArr3[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
