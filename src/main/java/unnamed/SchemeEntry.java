/*
 * Immutable parameter record plus a static table, SCHEMES, that maps ids 1 to 16 to their entries.
 */
package unnamed;

public final class SchemeEntry {
    public final int id;
    public final int keyBits;
    public final int stride;
    public final int period;
    public final int shift;
    public final ObjectIdentifier family;

    /**
     * Stores the six values as given, without validation.
     */
    public SchemeEntry(int id, int keyBits, int stride, int period, int shift, ObjectIdentifier family) {
        this.id = id;
        this.keyBits = keyBits;
        this.stride = stride;
        this.period = period;
        this.shift = shift;
        this.family = family;
    }

    // Parameter sets keyed by their id.
    public static final ParamsMap SCHEMES;
    static {
        // Ids 1 to 4 use keyBits 32 and ids 5 to 8 use 24. Within each group of four, stride
        // doubles through 1, 2, 4, 8, period falls (265, 133, 67, 34 for keyBits 32), and shift
        // reaches 0 at stride 8. Ids 9 to 16 repeat ids 1 to 8 with the same numbers but use
        // DigestIds.alternate instead of DigestIds.standard.
        SchemeEntry s1 = new SchemeEntry(1, 32, 1, 265, 7, DigestIds.standard);
        SchemeEntry s2 = new SchemeEntry(2, 32, 2, 133, 6, DigestIds.standard);
        SchemeEntry s3 = new SchemeEntry(3, 32, 4, 67, 4, DigestIds.standard);
        SchemeEntry s4 = new SchemeEntry(4, 32, 8, 34, 0, DigestIds.standard);
        SchemeEntry s5 = new SchemeEntry(5, 24, 1, 200, 8, DigestIds.standard);
        SchemeEntry s6 = new SchemeEntry(6, 24, 2, 101, 6, DigestIds.standard);
        SchemeEntry s7 = new SchemeEntry(7, 24, 4, 51, 4, DigestIds.standard);
        SchemeEntry s8 = new SchemeEntry(8, 24, 8, 26, 0, DigestIds.standard);
        SchemeEntry s9 = new SchemeEntry(9, 32, 1, 265, 7, DigestIds.alternate);
        SchemeEntry s10 = new SchemeEntry(10, 32, 2, 133, 6, DigestIds.alternate);
        SchemeEntry s11 = new SchemeEntry(11, 32, 4, 67, 4, DigestIds.alternate);
        SchemeEntry s12 = new SchemeEntry(12, 32, 8, 34, 0, DigestIds.alternate);
        SchemeEntry s13 = new SchemeEntry(13, 24, 1, 200, 8, DigestIds.alternate);
        SchemeEntry s14 = new SchemeEntry(14, 24, 2, 101, 6, DigestIds.alternate);
        SchemeEntry s15 = new SchemeEntry(15, 24, 4, 51, 4, DigestIds.alternate);
        SchemeEntry s16 = new SchemeEntry(16, 24, 8, 26, 0, DigestIds.alternate);
        // Each key equals its entry's id field, so looking up by key and reading id give the same
        // number. A new entry must keep the two in step.
        ParamsMap table = new ParamsMap();
        table.put(1, s1);
        table.put(2, s2);
        table.put(3, s3);
        table.put(4, s4);
        table.put(5, s5);
        table.put(6, s6);
        table.put(7, s7);
        table.put(8, s8);
        table.put(9, s9);
        table.put(10, s10);
        table.put(11, s11);
        table.put(12, s12);
        table.put(13, s13);
        table.put(14, s14);
        table.put(15, s15);
        table.put(16, s16);
        SCHEMES = table;
    }
}
