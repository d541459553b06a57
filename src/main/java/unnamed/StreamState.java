/*
 * Tracks per-id state for one key of a StreamStore: which ids are seen and active, the newest
 * timestamp per id, and a list of timestamps per id. Either constructor builds these containers,
 * one around existing data and one from nothing. applyUpdate then folds each StreamUpdate into
 * them and reads the dedupeTimestamps flag for this key from the owner's service.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class StreamState {
    public final StreamStore owner;
    public final String key;
    /**
     * True only when built by the two-argument constructor.
     */
    public final boolean fromEmpty;
    public final BitSet seenIds;
    public final BitSet activeIds;
    public final PairMap lastTimestamps;
    public final PairMap timestampLists;
    public FilterResults settings;

    /**
     * The BitSets and the lastTimestamps map are stored by reference, so later updates also change
     * the caller's objects; each latest timestamp becomes a one-element list.
     */
    public StreamState(StreamStore owner, String key, FilterResults settings, BitSet seenIds, BitSet activeIds, PairMap lastTimestamps, PairMap latestTimestamps) {
        this.owner = owner;
        this.key = key;
        this.seenIds = seenIds;
        this.activeIds = activeIds;
        this.lastTimestamps = lastTimestamps;
        this.timestampLists = new PairMap(0);
        this.fromEmpty = false;

        for (Integer id : (Iterable<Integer>) latestTimestamps.keySet()) {
            ArrayList arraylist = new ArrayList();
            arraylist.add((Long) latestTimestamps.get(id));

            this.timestampLists.put(id, arraylist);
        }

        this.settings = settings;
    }

    public void applyUpdate(StreamUpdate update) {
        ServiceContext service = (ServiceContext) owner.service;
        int gameId;
        // Kind 0 takes the id from an IndexedSource and any other kind from an EventSource.
        if (update.kind == 0) {
            gameId = ((IndexedSource) update.source).index();
        } else {
            gameId = ((EventSource) update.source).index();
        }
        // A null field leaves the state untouched; a non-null one overwrites the bit for this id.
        if (update.active != null) {
            activeIds.set(gameId, update.active);
        }
        if (update.seen != null) {
            this.seenIds.set(gameId, update.seen);
        }
        if (update.latestTime != null) {
            Integer id = gameId;
            Long lastTimestampSeen = (Long) lastTimestamps.get(id);
            // Times are divided by 1000 and truncated, so 5999 becomes 5.
            long newTimestamp = update.latestTime / 1000L;
            // Only a strictly newer value replaces the stored one, so a 4 arriving after a 5 is
            // ignored.
            if (lastTimestampSeen == null || newTimestamp > lastTimestampSeen) {
                lastTimestamps.put(id, newTimestamp);
            }
        }
        if (update.time != null) {
            Integer id = gameId;
            List timestamps = (List) timestampLists.get(id);
            if (timestamps == null) {
                timestamps = new ArrayList<>();
                timestampLists.put(id, timestamps);
            }

            // Kind 0 replaces the whole history, so its list ends up holding just this time.
            if (update.kind == 0) {
                timestamps.clear();
            }

            FlagRegistry.init();
            // The flag is read twice, each time after FlagRegistry.init(); with it on, an event
            // source that resetsHistory clears the list first.
            boolean isNewGameMenuEnabled = service.featureConfig.getBoolean(key, SettingsKeys.dedupeTimestamps);
            if (isNewGameMenuEnabled) {
                if (update.kind != 0 && ((EventSource) update.source).resetsHistory()) {
                    timestamps.clear();
                }
            }

            FlagRegistry.init();
            boolean newGMEnabled = service.featureConfig.getBoolean(key, SettingsKeys.dedupeTimestamps);
            Long timestamp = update.time;
            if (newGMEnabled) {
                // With the flag on, equal truncated values collapse: times 7000 and 7400 both give
                // 7 and it is added once; with the flag off the list holds 7 twice.
                long newTimestamp = timestamp / 1000L;
                if (!timestamps.contains(newTimestamp)) {
                    timestamps.add(newTimestamp);
                }
            } else {
                timestamps.add(timestamp / 1000L);
            }
        }
    }

    /**
     * settings stays null after this constructor.
     */
    public StreamState(StreamStore owner, String key) {
        this.owner = owner;
        this.key = key;
        this.fromEmpty = true;
        this.seenIds = new BitSet();
        this.activeIds = new BitSet();
        this.lastTimestamps = new PairMap(0);
        this.timestampLists = new PairMap(0);
    }
}
