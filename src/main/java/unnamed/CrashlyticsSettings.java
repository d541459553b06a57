package unnamed;

/** The app settings that Crashlytics fetched; a null settings result means none are available. */
public final class CrashlyticsSettings {
}
