package unnamed;

/**
 * How urgently a datatransport event is uploaded.
 */
public enum Priority {
    /**
     * PriorityMapper stores these as numbers, so a new value needs a mapping there in both
     * directions.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
