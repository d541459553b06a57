package unnamed;

/** The unit of a SizedUnit, as its type bits. */
public final class SizedUnitType {
    public static final SizedUnitType UNSPECIFIED = new SizedUnitType(0L);
    /**
     * Type bits sit at bit 32 and up, clear of the float: SP is 1 << 32 and EM is 2 << 32.
     */
    public static final SizedUnitType SP = new SizedUnitType(0x100000000L);
    public static final SizedUnitType EM = new SizedUnitType(0x200000000L);
    public static final SizedUnitType[] VALUES = {UNSPECIFIED, SP, EM};
    public final long value;

    public SizedUnitType(long value) {
        this.value = value;
    }
}
