package unnamed;

import androidx.core.util.Pools;

/** The layout info recorded for one item: flags (1 pending, 4 pre-layout, 8 post-layout) and the infos; slots are pooled. */
public final class Slot {
    /**
     * Keeps at most 20 idle slots.
     */
    public static final Pools.SimplePool<Slot> pool = new Pools.SimplePool<>(20);

    public int flags;
    public SnapPoint preInfo;
    public SnapPoint postInfo;

    /** A cleared slot from the pool, or a new one when the pool is empty. */
    public static Slot obtain() {
        Slot slot = pool.acquire();
        // A new slot is made only when the pool is empty.
        return slot != null ? slot : new Slot();
    }
}
