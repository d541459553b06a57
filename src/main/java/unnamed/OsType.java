package unnamed;

/** A host's operating system as its card icon shows it: Apple (mac icon), Windows, or unknown (a plain computer). */
public enum OsType {
    APPLE, WINDOWS, UNKNOWN
}
