package unnamed;

/**
 * A Crashlytics report record of how an earlier process of the app exited.
 */
public abstract class ExitInfoBase {
}
