package unnamed;

/**
 * Mutable copy of an AnalyticsEvent's fields.
 */
public final class AnalyticsEventBuilder {
    /**
     * Every field stays at its default until assigned, and nothing here validates it.
     */
    public long timestamp;
    public String type;
    public AppData app;
    public DeviceData device;
    public LogData log;
    public AssignmentsRequest rollouts;

}
