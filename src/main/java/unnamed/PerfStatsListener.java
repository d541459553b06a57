package unnamed;

import java.util.HashMap;

/** Receives the stream's performance stats, keyed by their localized labels. */
public interface PerfStatsListener {
    void showPerfStats(HashMap statsMap);
}
