package unnamed;

/** Maps a datatransport Priority to the integer stored in the database and job extras, and back. */
public final class PriorityMapper {
    private PriorityMapper() {}

    public static int toInt(Priority priority) {
        // These numbers are stored, so changing one misreads rows already saved. A null priority
        // throws before any case.
        switch (priority) {
            case DEFAULT:
                return 0;
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                throw new IllegalStateException("Unknown priority " + priority);
        }
    }

    public static Priority valueOf(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            // Unknown stored numbers throw rather than falling back to a default.
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
