/*
 * Index range that must have start at least 0 and end at least start, compared and hashed by both
 * values.
 */
package unnamed;

public final class Interval {
    public final int end;
    public final int start;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        // The checks run after the fields are set. Interval(3, 2) fails the second check, while
        // Interval(2, 2) is accepted.
        if (start < 0) {
            Requirements.fail("negative start index");
        }
        if (end < start) {
            Requirements.fail("end index greater than start");
        }
    }

    @Override
    public final int hashCode() {
        // Combines both bounds; for example, (2, 5) hashes to 2 * 31 + 5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval interval = (Interval) obj;
        if (this.start != interval.start) {
            return false;
        }
        return this.end == interval.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Interval(start=");
        sb.append(this.start);
        sb.append(", end=");
        return BitUtils.appendWithSuffix(sb, this.end, ')');
    }
}
