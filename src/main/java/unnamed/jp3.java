package unnamed;

/**
 * The names under which session subscribers register.
 */
public enum jp3 {
    /**
     * The one subscriber name this enum defines.
     */
    CRASHLYTICS
}
