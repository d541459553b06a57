/*
 * A single-method interface, so a lambda can serve as the lookup.
 */
package unnamed;

/** Looks up one Gservices setting by key; null when it cannot be read. */
public interface GservicesSettingLookup {
    Object getSetting(String key);
}
