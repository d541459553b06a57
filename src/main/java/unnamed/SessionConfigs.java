/*
 * An immutable holder of five session settings, each a boxed type so that null can mark a setting
 * as unset.
 */
package unnamed;

/** Cached session settings: enabled a, sampling rate b, restart timeout c (seconds), cache duration d (seconds), cache update time e (ms); each null when unset. */
public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    /**
     * Values are stored as given, with no checks. The first three parameter names differ from
     * their fields: sessionsEnabled goes to sessionEnabled, samplingRate to sessionSamplingRate,
     * and restartTimeout to sessionRestartTimeout.
     */
    public SessionConfigs(Boolean sessionsEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionsEnabled;
        this.sessionSamplingRate = samplingRate;
        this.sessionRestartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }
}
