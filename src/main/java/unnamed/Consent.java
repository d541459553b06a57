package unnamed;

/**
 * Storage consent as "G1" and one character per type (ad storage, analytics storage): '1'
 * granted, '0' denied, anything else unset.
 */
public final class Consent {
    public final Boolean adStorage;
    public final Boolean analyticsStorage;
    public final int source;

    public Consent(Boolean adStorage, Boolean analyticsStorage, int source) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
        this.source = source;
    }

    private static Boolean parse(String text, int index) {
        // Text not starting with "G1", or too short to reach this index, leaves the type unset.
        if (text == null || !text.startsWith("G1") || text.length() <= index) {
            return null;
        }
        char c = text.charAt(index);
        return c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null;
    }

    public static Consent fromString(String text, int source) {
        // Character 2 is ad storage and 3 is analytics, so "G110" grants ad storage and denies
        // analytics.
        return new Consent(parse(text, 2), parse(text, 3), source);
    }

    private static boolean revoked(Boolean now, Boolean before) {
        // Only a move into denied counts. Staying denied, or a move away from denied, does not. A
        // null earlier consent counts as unset.
        return Boolean.FALSE.equals(now) && !Boolean.FALSE.equals(before);
    }

    /** True when some type is denied now that was not denied before. */
    public final boolean isMoreRestrictiveThan(Consent previous) {
        Boolean prevAd = previous == null ? null : previous.adStorage;
        Boolean prevAnalytics = previous == null ? null : previous.analyticsStorage;
        return revoked(adStorage, prevAd) || revoked(analyticsStorage, prevAnalytics);
    }

    private static char code(Boolean value) {
        // Unset is written as '-', which parse reads back as unset, so toString and fromString
        // round-trip.
        return value == null ? '-' : value ? '1' : '0';
    }

    @Override
    public final String toString() {
        return "G1" + code(adStorage) + code(analyticsStorage);
    }
}
