package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measurement config flags. Every flag made here is listed in keys, in creation order, so
 * the config can enumerate them; reading keys first makes sure all of them exist.
 */
public final class SettingsKeys {
    private SettingsKeys() {}

    public static final List keys = Collections.synchronizedList(new ArrayList());

    /**
     * Static fields initialize in textual order, so keys must stay declared above the flags or
     * register would add to a null list.
     */
    public static final ConfigFlag FEATURE_ENABLED = register("measurement.session.finish_previous_on_start", Boolean.FALSE);

    public static final ConfigFlag dedupeTimestamps = register("measurement.events.dedupe_timestamps_per_second", Boolean.FALSE);

    private static ConfigFlag register(String key, Object defaultValue) {
        ConfigFlag flag = new ConfigFlag(key, defaultValue);
        keys.add(flag);
        return flag;
    }
}
