package unnamed;

/** Why one update source (or the whole check) failed. */
public enum FailureCode {
    /**
     * Reordering these changes their ordinal() values, so add new codes at the end.
     */
    CONFIGURATION, NETWORK, HTTP, CONTENT_TYPE, RESPONSE_TOO_LARGE, SIGNATURE_OR_MANIFEST, POLICY, INTERNAL
}
