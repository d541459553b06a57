/*
 * Immutable value for a range from start to end with a right-to-left flag; equals and hashCode
 * both use all three fields, so two runs match only when all three agree.
 */
package unnamed;

public final class BidiRun {
    public final int end;
    public final boolean isRtl;
    public final int start;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BidiRun)) return false;
        BidiRun bidiRun = (BidiRun) o;
        if (start != bidiRun.start) return false;
        if (end != bidiRun.end) return false;
        return isRtl == bidiRun.isRtl;
    }

    @Override
    public final int hashCode() {
        int result = start;
        result = 31 * result + end;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return 31 * result + (isRtl ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "BidiRun(start=" + start + ", end=" + end + ", isRtl=" + isRtl + ")";
    }

}
