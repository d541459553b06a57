package unnamed;

/** Cached session settings: enabled a, sampling rate b, restart timeout c (seconds), cache duration d (seconds), cache update time e (ms); each null when unset. */
public final class SessionConfigs {
    public final Boolean a;
    public final Double b;
    public final Integer c;
    public final Integer d;
    public final Long e;

    public SessionConfigs(Boolean sessionsEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.a = sessionsEnabled;
        this.b = samplingRate;
        this.c = restartTimeout;
        this.d = cacheDuration;
        this.e = cacheUpdatedTime;
    }
}
