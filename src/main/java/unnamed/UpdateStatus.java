package unnamed;

/** Outcome of comparing a verified update manifest with the installed version (UpdateChecker maps it by ordinal). */
public enum UpdateStatus {
    UPDATE_AVAILABLE,
    UP_TO_DATE,
    INSTALLED_IS_NEWER,
    NOT_INSTALLABLE
}
