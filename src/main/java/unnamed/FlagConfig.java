package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Measurement flag values: an override per scope and key, else the flag's default. */
public final class FlagConfig {
    public final Map<String, Boolean> overrides = new HashMap<>();

    public boolean isEnabled(String scope, TriggersV1Definition flag) {
        // The key is scope/key, or the bare key when scope is null. For example, scope "a" with
        // key "b" gives "a/b".
        Boolean value = overrides.get(scope == null ? flag.key : scope + "/" + flag.key);
        return value != null ? value : flag.defaultValue;
    }
}
