package unnamed;

/** Reads a terminal session token saved in preferences. */
public final class SessionDeserializer {
    private SessionDeserializer() {
    }

    /** The trimmed token; a blank or non-printable value is rejected. */
    public static Object parse(String saved) {
        // Leading and trailing whitespace is dropped first, so "  ab12\n" becomes "ab12".
        String token = saved.trim();
        if (token.isEmpty()) {
            throw new IllegalArgumentException("Saved terminal session is blank");
        }
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            // Rejects spaces, control characters, DEL and anything outside ASCII.
            if (c <= ' ' || c >= 0x7f) {
                throw new IllegalArgumentException("Saved terminal session is malformed");
            }
        }
        return token;
    }
}
