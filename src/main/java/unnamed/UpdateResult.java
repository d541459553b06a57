package unnamed;

/** The outcome of one update check: UpdateFound, UpToDate, UpdateNotInstallable, CheckFailed or AlreadyRunning. */
public abstract class UpdateResult {
}
