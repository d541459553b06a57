package unnamed;

/** One metadata value (e.g. the user id) cut to at most 1024 characters; update tells whether it changed. */
public final class KeyValueStore {
    public static final int MAX_LENGTH = 1024;
    public String value;

    public boolean update(String newValue) {
        // Trimmed before the cut, so edge spaces never count toward the 1024 limit.
        String cut = newValue == null ? null : newValue.trim();
        if (cut != null && cut.length() > MAX_LENGTH) {
            cut = cut.substring(0, MAX_LENGTH);
        }
        // Compared after trimming and cutting, so an equal result, or null twice, reports no
        // change.
        if (cut == null ? value == null : cut.equals(value)) {
            return false;
        }
        value = cut;
        return true;
    }
}
