package unnamed;

public abstract class IndexTableHolder {
    /**
     * Sized to match BitUtils.enumValues(8); the static block fills only indexes 0 to 7, with 2 to 6
     * rotated so index 6 maps to 3.
     */
    public static final int[] indexTable = new int[BitUtils.enumValues(8).length];

    static {
        indexTable[0] = 1;
        indexTable[1] = 2;
        indexTable[6] = 3;
        indexTable[2] = 4;
        indexTable[3] = 5;
        indexTable[4] = 6;
        indexTable[5] = 7;
        indexTable[7] = 8;
    }
}
