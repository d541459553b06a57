/*
 * Acts as a state registry that forwards storing, lookup and resolution to a MapStateRegistry
 * built over the given map, with the source registry wrapped in a StateLambda. Before it hands out
 * the saved map, it drops the listener's saved states for tracked keys the listener's registry no
 * longer finds. Its composable accept step calls the listener and then registers an effect that
 * the composer remembers for the key.
 */
package unnamed;

import java.util.Map;

public final class CachingMap implements StateRegistry, Callback3 {
    public final MapStateRegistry cache;
    public final SaveableStateHolder listener;
    public final HashSlotSet keyTracker;

    public CachingMap(StateRegistry source, Map map, SaveableStateHolder listener) {
        StateLambda wrapper = new StateLambda(15, source);
        StateSaver defaultSaver = SaverDefaults.DEFAULT;
        this.cache = new MapStateRegistry(map, wrapper);
        this.listener = listener;
        int defaultFlags = HolderFlags.VALUE;
        this.keyTracker = new HashSlotSet();
    }

    @Override
    public final boolean canStore(Object obj) {
        return this.cache.canStore(obj);
    }

    @Override
    public final Map cleanAndGetMap() {
        // The tracker's metadata holds one control byte per slot, eight bytes to a long, and the
        // key for byte b of word g sits at elements[g * 8 + b].
        HashSlotSet tracker = this.keyTracker;
        Object[] slots = tracker.elements;
        long[] controls = tracker.metadata;
        int last = controls.length - 2;
        if (last >= 0) {
            int group = 0;
            // Walk the occupied slots of the tracked key set, eight control bytes per word.
            while (true) {
                long word = controls[group];
                // If the masked value equals 0x80 in every byte, then every control byte in the
                // word has its high bit set and no slot there is occupied, so the whole word is
                // skipped.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // count is 8 for every word before last and 7 for last. When group == last, ~0
                    // >>> 31 gives 1. When group < last, the difference is negative, ~ makes it
                    // non-negative and the shift gives 0. A count below 8 also ends the walk after
                    // this inner loop.
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // A control byte below 128 (high bit clear) marks an occupied slot.
                        // Shifting word right by 8 after each slot brings the next slot's byte
                        // into the low position.
                        if ((0xffL & word) < 128L) {
                            Object key = slots[(group << 3) + slot];
                            SaveableStateHolder listenerRef = this.listener;
                            // When the listener's registry no longer finds a tracked key, that
                            // key's saved state is removed from the listener's states.
                            if (listenerRef.registry.find(key) == null) {
                                listenerRef.states.remove(key);
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == last) {
                    break;
                }
                group++;
            }
        }
        return this.cache.cleanAndGetMap();
    }

    @Override
    public final Object lookup(String s) {
        return this.cache.lookup(s);
    }

    @Override
    public final void accept(Object o, ComposableFunction content, Composer composer, int flags) {
        composer.startGroup(-697180401);
        // flags & 0x7e keeps only bits 1 through 6 of the caller's flags, clearing bit 0 and every
        // bit above 6, before they reach the listener.
        this.listener.accept(o, content, composer, flags & 0x7e);
        // The non-short-circuit | makes sure both changed calls always run. A new EffectLambda is
        // built only when this or o changed, or nothing was remembered yet; otherwise the
        // remembered one is reused.
        boolean changed = composer.changed(this) | composer.changed(o);
        Object value = composer.rememberedValue();
        if (changed || value == EmptyMarker.EMPTY) {
            value = new EffectLambda(this, 11, o);
            composer.updateRememberedValue(value);
        }
        Effects.register(o, (Callback) value, composer);
        composer.endGroup(false);
    }

    @Override
    public final PolyState resolve(String s, BlockingTask task) {
        return this.cache.resolve(s, task);
    }
}
