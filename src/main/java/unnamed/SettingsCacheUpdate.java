/*
 * Runs as a suspend lambda over a preferences map. invoke first calls create to build a fresh copy
 * bound to that map, then runs invokeSuspend on the copy, which edits the map and then pushes a
 * snapshot to the helper.
 */
package unnamed;

import java.util.Map;

/**
 * The edit of one cached session setting: on the mutable preferences it stores value under key,
 * or removes the key when value is null, then hands the new values to the helper's session config.
 */
public final class SettingsCacheUpdate extends SuspendLambdaBase implements Function2 {
    public final Object value;
    public final PreferencesKey key;
    public final ConfigHelper helper;
    public Object preferences;

    public SettingsCacheUpdate(Object value, PreferencesKey key, ConfigHelper helper, Continuation completion) {
        super(2, completion);
        this.value = value;
        this.key = key;
        this.helper = helper;
    }

    @Override
    public Object invoke(Object preferences, Object continuation) {
        return ((SettingsCacheUpdate) create((Continuation) continuation, preferences)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object preferences) {
        SettingsCacheUpdate copy = new SettingsCacheUpdate(value, key, helper, completion);
        // Each invocation works on its own copy, so the instance invoke is called on never holds a
        // map itself.
        copy.preferences = preferences;
        return copy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any edit is made.
        ResultKt.throwOnFailure(result);
        Map<PreferencesKey, Object> values = (Map<PreferencesKey, Object>) preferences;
        if (value != null) {
            values.put(key, value);
        } else {
            values.remove(key);
        }
        // The snapshot is built after the edit, so the helper sees the new value or the missing
        // key.
        ConfigHelper.updateSessionConfig(helper, new PreferencesSnapshot(values));
        return Unit.INSTANCE;
    }
}
