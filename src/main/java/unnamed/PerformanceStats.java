package unnamed;

/** One sample of the stream's statistics, as the performance overlay shows it. */
public final class PerformanceStats {
    public int width;
    public int height;
    public float refreshRate;
    public int videoFormat;
    public boolean hdr;
    public float receivedFps;
    public float renderedFps;
    public float generatedFps;
    public float lossPercent;
    /**
     * Starts as an empty string, not null, so a fresh sample has a label before one is set.
     */
    public String latencyLabel = "";
    /** Network latency and its variance in ms, packed high and low 32 bits. */
    public long latencyPair;
    public float frameTimeMs;
    public int renderSampleCount;
    public float renderTimeMs;
    public float onePercentLowFps;
}
