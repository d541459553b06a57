package unnamed;

/**
 * A Crashlytics report as stored for upload.
 */
public abstract class CrashReportData {
}
