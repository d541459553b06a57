package unnamed;

/** The verified manifest offers nothing newer; checkedAt is the time of the successful check (epoch ms). */
public final class UpToDate extends UpdateResult {
    public final long checkedAt;

    public UpToDate(long checkedAt) {
        this.checkedAt = checkedAt;
    }

    @Override
    public String toString() {
        return "UpToDate(checkedAt=" + checkedAt + ")";
    }
}
