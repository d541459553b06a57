package unnamed;

/** Outcome of comparing a verified update manifest with the installed version. */
public enum UpdateStatus {
    UP_TO_DATE,
    UPDATE_AVAILABLE
}
