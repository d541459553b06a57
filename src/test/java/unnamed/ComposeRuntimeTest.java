package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposeRuntimeTest {

    @Test
    public void snapshotStateIsReadBackInTheSnapshotItWasWrittenIn() {
        ParcelableMutableIntState state = new ParcelableMutableIntState(5);
        state.setIntValue(7);
        Snapshot snapshot = new Snapshot(CacheRuntime.nextId++, IdSet.EMPTY);
        CacheRuntime.threadSnapshot.set(snapshot);
        try {
            state.setIntValue(9);
            assertEquals(9, state.getIntValue());
        } finally {
            CacheRuntime.threadSnapshot.remove();
        }
        assertEquals(7, state.getIntValue());

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(7, ParcelableMutableIntState.CREATOR.createFromParcel(parcel).getIntValue());
        parcel.recycle();
    }

    @Test
    public void stateHolderResolvesProvidedValuesIntoStates() {
        DualModeSpecState local = new DualModeSpecState(() -> "default");
        assertEquals("default", local.getState().getValue());
        ReadableState state = local.resolveState(local.createRequest("first"), null);
        assertEquals("first", state.getValue());
        assertSame(state, local.resolveState(local.createRequest("second"), state));
        assertEquals("second", state.getValue());
    }

    @Test
    public void typedMapKeepsEveryEntryThroughPutAndRemove() {
        List<StateHolder> keys = new ArrayList<>();
        TypedMap map = TypedMap.EMPTY;
        for (int i = 0; i < 300; i++) {
            StateHolder key = new DualModeSpecState(() -> null);
            keys.add(key);
            map = (TypedMap) map.plus(key, new ImmutableValueState(i));
        }
        for (int i = 0; i < 300; i += 2) {
            map = (TypedMap) map.minus(keys.get(i));
        }
        assertEquals(150, map.size());
        assertNull(map.get(keys.get(0)));
        assertEquals(299, ((ReadableState) map.get(keys.get(299))).getValue());
        HashSet<Object> seen = new HashSet<>();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            assertSame(e.getValue(), map.get(e.getKey()));
            seen.add(e.getKey());
        }
        assertEquals(150, seen.size());
        assertEquals(0, TypedMap.EMPTY.size());
    }

    @Test
    public void childScopeDropsTheKeysOfRemovedChildren() {
        Composer owner = new Composer(null, null, null);
        ChildScope scope = new ChildScope(owner, 1, true, false, null);
        assertSame(TypedMap.EMPTY, scope.getLazyValue());
        Composer child = new Composer(scope, null, null);
        HashSet<Object> keys = new HashSet<>();
        keys.add(child.key);
        scope.addSet(keys);
        scope.addChild(child);
        scope.incrementDepth();
        assertEquals(1, owner.depth);
        scope.removeChild(child);
        assertFalse(keys.contains(child.key));
        assertTrue(scope.children.isEmpty());
    }
}
