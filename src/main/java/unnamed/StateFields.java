package unnamed;

/** The editable values of a profile form: five texts and thirteen switches, replaced as a whole through copy. */
public final class StateFields {
    public final String text0;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final boolean flag0;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;
    public final boolean flag7;
    public final boolean flag8;
    public final boolean flag9;
    public final boolean flag10;
    public final boolean flag11;
    public final boolean flag12;

    public StateFields(String text0, String text1, String text2, String text3, String text4, boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, boolean flag11, boolean flag12) {
        // getClass throws NullPointerException, so a null text fails here rather than later in
        // equals or hashCode.
        text0.getClass();
        text1.getClass();
        text2.getClass();
        text3.getClass();
        text4.getClass();
        this.text0 = text0;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.flag0 = flag0;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.flag11 = flag11;
        this.flag12 = flag12;
    }

    /** A copy with the given values, except that each field whose bit (0 to 17, in field order) is set in keep keeps self's value. */
    public static StateFields copy(StateFields self, String text0, String text1, String text2, String text3, String text4, boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, boolean flag11, boolean flag12, int keep) {
        // Bit i of keep picks the i-th field: 1 to 16 for text0 to text4, 32 to 131072 for flag0
        // to flag12. E.g. keep = 3 keeps self's text0 and text1. keep = 0 takes every given value,
        // and bits above 17 are ignored.
        return new StateFields((keep & 1) != 0 ? self.text0 : text0,
                (keep & 2) != 0 ? self.text1 : text1,
                (keep & 4) != 0 ? self.text2 : text2,
                (keep & 8) != 0 ? self.text3 : text3,
                (keep & 16) != 0 ? self.text4 : text4,
                (keep & 32) != 0 ? self.flag0 : flag0,
                (keep & 64) != 0 ? self.flag1 : flag1,
                (keep & 128) != 0 ? self.flag2 : flag2,
                (keep & 256) != 0 ? self.flag3 : flag3,
                (keep & 512) != 0 ? self.flag4 : flag4,
                (keep & 1024) != 0 ? self.flag5 : flag5,
                (keep & 2048) != 0 ? self.flag6 : flag6,
                (keep & 4096) != 0 ? self.flag7 : flag7,
                (keep & 8192) != 0 ? self.flag8 : flag8,
                (keep & 16384) != 0 ? self.flag9 : flag9,
                (keep & 32768) != 0 ? self.flag10 : flag10,
                (keep & 65536) != 0 ? self.flag11 : flag11,
                (keep & 131072) != 0 ? self.flag12 : flag12);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal without comparing all eighteen fields.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateFields)) {
            return false;
        }
        StateFields other = (StateFields) obj;
        // The constructor rejects null texts, so these calls need no null checks.
        return text0.equals(other.text0)
                && text1.equals(other.text1)
                && text2.equals(other.text2)
                && text3.equals(other.text3)
                && text4.equals(other.text4)
                && flag0 == other.flag0
                && flag1 == other.flag1
                && flag2 == other.flag2
                && flag3 == other.flag3
                && flag4 == other.flag4
                && flag5 == other.flag5
                && flag6 == other.flag6
                && flag7 == other.flag7
                && flag8 == other.flag8
                && flag9 == other.flag9
                && flag10 == other.flag10
                && flag11 == other.flag11
                && flag12 == other.flag12;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flags
        // hash as Booleans would. Any field added to equals must be added here too.
        int result = text0.hashCode();
        result = result * 31 + text1.hashCode();
        result = result * 31 + text2.hashCode();
        result = result * 31 + text3.hashCode();
        result = result * 31 + text4.hashCode();
        result = result * 31 + (flag0 ? 1231 : 1237);
        result = result * 31 + (flag1 ? 1231 : 1237);
        result = result * 31 + (flag2 ? 1231 : 1237);
        result = result * 31 + (flag3 ? 1231 : 1237);
        result = result * 31 + (flag4 ? 1231 : 1237);
        result = result * 31 + (flag5 ? 1231 : 1237);
        result = result * 31 + (flag6 ? 1231 : 1237);
        result = result * 31 + (flag7 ? 1231 : 1237);
        result = result * 31 + (flag8 ? 1231 : 1237);
        result = result * 31 + (flag9 ? 1231 : 1237);
        result = result * 31 + (flag10 ? 1231 : 1237);
        result = result * 31 + (flag11 ? 1231 : 1237);
        result = result * 31 + (flag12 ? 1231 : 1237);
        return result;
    }
}
