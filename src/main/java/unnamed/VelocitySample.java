package unnamed;

/**
 * One sample of a velocity tracker: a time in milliseconds and a position.
 */
public final class VelocitySample {
    public long time;
    public float value;
}
