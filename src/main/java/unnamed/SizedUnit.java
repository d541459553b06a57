package unnamed;

/** A size with its unit (sp or em) packed as unit type bits plus the float bits of the value; DEFAULT is the unspecified size. */
public final class SizedUnit {
    public final long packed;

    public SizedUnit(long packed) {
        this.packed = packed;
    }

    /**
     * NaN marks unspecified. equals compares packed bits, so two DEFAULT values are equal even
     * though NaN != NaN.
     */
    public static final long DEFAULT = SizedUnits.pack(SizedUnitType.UNSPECIFIED.value, Float.NaN);

    public float value() {
        // Reads the low 32 bits as the float and drops the unit bits above them.
        return Float.intBitsToFloat((int) packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SizedUnit && (((SizedUnit) other).packed == packed);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
