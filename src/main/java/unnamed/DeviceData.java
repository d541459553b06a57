package unnamed;

/**
 * The device state part of a Crashlytics session event.
 */
public final class DeviceData {
}
