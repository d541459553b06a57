package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The measurement config: per-app values keyed "appId:flag", else the flag's default. A null app
 * id always reads the default.
 */
public final class Config {
    public final Map<String, String> values = new ConcurrentHashMap<>();

    private String raw(String appId, ConfigFlag flag) {
        // A null app id skips the lookup, so every getter returns the default. For example, app
        // "a" and flag key "k" look up "a:k".
        return appId == null ? null : values.get(appId + ":" + flag.key);
    }

    public final boolean getBoolean(String appId, ConfigFlag flag) {
        String raw = raw(appId, flag);
        // "1" or "true" in any case reads as true. Any other stored text reads as false, not as
        // the default.
        return raw == null ? ((Boolean) flag.defaultValue).booleanValue() : "1".equals(raw) || Boolean.parseBoolean(raw);
    }

    public final long getLong(String appId, ConfigFlag flag) {
        String raw = raw(appId, flag);
        try {
            return raw == null ? ((Number) flag.defaultValue).longValue() : Long.parseLong(raw);
        } catch (NumberFormatException e) {
            return ((Number) flag.defaultValue).longValue();
        }
    }

    public final int getInt(String appId, ConfigFlag flag) {
        String raw = raw(appId, flag);
        try {
            return raw == null ? ((Number) flag.defaultValue).intValue() : Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return ((Number) flag.defaultValue).intValue();
        }
    }

    public final double getDouble(String appId, ConfigFlag flag) {
        String raw = raw(appId, flag);
        try {
            return raw == null ? ((Number) flag.defaultValue).doubleValue() : Double.parseDouble(raw);
        } catch (NumberFormatException e) {
            return ((Number) flag.defaultValue).doubleValue();
        }
    }

    public final String getString(String appId, ConfigFlag flag) {
        String raw = raw(appId, flag);
        // Any stored text, even an empty one, is returned as it is.
        return raw == null ? (String) flag.defaultValue : raw;
    }
}
