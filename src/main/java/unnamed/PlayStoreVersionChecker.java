/*
 * Checks whether the installed store package's versionCode reaches a fixed threshold. It returns
 * false and logs a warning when the package manager is unavailable or any exception occurs.
 */
package unnamed;

public final class PlayStoreVersionChecker
{
    public AnalyticsService host;

    public boolean isPlayStoreCompatible()
    {
        try {
            PackageManagerProvider playStoreInfo = PackageManagerProvider.getInstance(host.context);
            if (playStoreInfo == null) {
                AnalyticsLogger logger = host.logger;
                // The logger is initialized before each warning is written.
                AnalyticsService.ensureInitialized(logger);
                logger.warning.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // A failed lookup of the package is caught below and yields false.
            return playStoreInfo.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            AnalyticsLogger logger = host.logger;
            AnalyticsService.ensureInitialized(logger);
            logger.warning.logValue("Failed to retrieve Play Store version for Install Referrer", e);
        }
        return false;
    }
}
