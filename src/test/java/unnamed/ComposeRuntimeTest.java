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
        // 7 is written outside any snapshot; 9 is written while a new snapshot is the thread's
        // current one.
        ParcelableMutableIntState state = new ParcelableMutableIntState(5);
        state.setIntValue(7);
        Snapshot snapshot = new Snapshot(CacheRuntime.nextId++, IdSet.EMPTY);
        CacheRuntime.threadSnapshot.set(snapshot);
        // Removing it in finally keeps the thread-local snapshot from leaking into later reads and
        // tests.
        try {
            state.setIntValue(9);
            assertEquals(9, state.getIntValue());
        } finally {
            CacheRuntime.threadSnapshot.remove();
        }
        // Outside the snapshot, the write of 9 is not visible.
        assertEquals(7, state.getIntValue());

        Parcel parcel = Parcel.obtain();
        // The parcel holds the value seen outside the snapshot, 7. The data position must be reset
        // to 0 before reading it back.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(7, ParcelableMutableIntState.CREATOR.createFromParcel(parcel).getIntValue());
        parcel.recycle();
    }

    @Test
    public void stateHolderResolvesProvidedValuesIntoStates() {
        DualModeSpecState local = new DualModeSpecState(() -> "default");
        assertEquals("default", local.getState().getValue());
        // With no previous state a new one is created. Passing it back as the previous state
        // reuses the same object and updates its value.
        ReadableState state = local.resolveState(local.createRequest("first"), null);
        assertEquals("first", state.getValue());
        assertSame(state, local.resolveState(local.createRequest("second"), state));
        assertEquals("second", state.getValue());
    }

    @Test
    public void typedMapKeepsEveryEntryThroughPutAndRemove() {
        List<StateHolder> keys = new ArrayList<>();
        TypedMap map = TypedMap.EMPTY;
        // Inserting 300 keys and then removing every even index leaves the 150 odd ones, so key 0
        // is gone and key 299 stays.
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
        // Each iterated entry must hold the same value the map returns for its key, and no key may
        // repeat.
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
        // A fresh scope starts with the shared empty map.
        assertSame(TypedMap.EMPTY, scope.getLazyValue());
        Composer child = new Composer(scope, null, null);
        HashSet<Object> keys = new HashSet<>();
        keys.add(child.key);
        scope.addSet(keys);
        scope.addChild(child);
        // Incrementing the scope depth raises the owner's depth from 0 to 1.
        scope.incrementDepth();
        assertEquals(1, owner.depth);
        // Removing the child also removes its key from every set added through addSet and leaves
        // no children.
        scope.removeChild(child);
        assertFalse(keys.contains(child.key));
        assertTrue(scope.children.isEmpty());
    }
    @Test
    public void mapBuilderIteratorWritesEntriesThroughAndKeepsTheRest() {
        HashStorage storage = new HashStorage();
        storage.put("a", 1);
        storage.put("b", 2);
        storage.put("c", 3);
        ProtoMapIterator it = new ProtoMapIterator(storage);
        List<Object> keys = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            keys.add(e.getKey());
            if ("a".equals(e.getKey())) {
                // setValue returns the old value 1 and writes 10 straight into storage.
                assertEquals(1, e.setValue(10));
            } else if ("b".equals(e.getKey())) {
                it.remove();
            }
        }
        assertEquals(java.util.Arrays.asList("a", "b", "c"), keys);
        // Entries are stored flat as key, value pairs. Removing "b" closes the gap, and "c" keeps
        // its value 3.
        assertEquals(java.util.Arrays.asList("a", 10, "c", 3), java.util.Arrays.asList(storage.entries));
    }

    @Test
    public void composableAndContentLambdasRunTheirBlocksWithTheComposer() {
        Composer composer = new Composer(null, null, null);
        DualModeSpecState local = new DualModeSpecState(() -> "default");
        Object[] seen = new Object[4];
        ComposableFunction body = new ComposableFunction(11, true, (Function2) (c, changed) -> {
            seen[0] = c;
            seen[1] = ((Composer) c).consume(local);
            return Unit.INSTANCE;
        });
        // The provided value is visible only while the lambda runs; afterwards consume falls back
        // to the default.
        new ComposableLambda(local.createRequest("provided"), body, 0).invoke(composer, 0);
        assertSame(composer, seen[0]);
        assertEquals("provided", seen[1]);
        assertEquals("default", composer.consume(local));
        ComposableFunction withArg = new ComposableFunction(12, true, (TripleFunction) (arg, c, changed) -> seen[2] = arg);
        new ComposableLambda(0, 0, withArg, "arg").invoke(composer, 0);
        assertEquals("arg", seen[2]);
        new ContentLambda(() -> seen[3] = "content", null, true, null, null, null, 0).invoke(composer, 0);
        assertEquals("content", seen[3]);
    }

    @Test
    public void cachingMapComposesEachKeyWithItsCachedRegistry() {
        SaveableStateHolder holder = new SaveableStateHolder(null);
        CachingMap map = new CachingMap(null, java.util.Collections.singletonMap("k", java.util.Arrays.asList(1, 2)), holder);
        Composer composer = new Composer(null, null, null);
        composer.startComposition();
        int[] runs = {0};
        ComposableFunction content = new ComposableFunction(7, true, (Function2) (c, changed) -> runs[0]++);
        // Both calls for "a" must find the same registry, while the content runs each time.
        map.accept("a", content, composer, 0);
        MapStateRegistry first = holder.registry.find("a");
        map.accept("a", content, composer, 0);
        assertSame(first, holder.registry.find("a"));
        assertEquals(2, runs[0]);
        // lookup hands out the values stored for "k" one at a time in list order, then returns
        // null once the list is used up.
        assertEquals(1, map.lookup("k"));
        assertEquals(2, map.lookup("k"));
        assertNull(map.lookup("k"));
    }

    @Test
    public void frameClocksDeliverTheFrameTimeToTheWaitingCaller() {
        android.view.Choreographer choreographer = android.view.Choreographer.getInstance();
        FrameClock clock = new FrameClockWrapper(new FrameClockWrapper(choreographer, new UiFrameDispatcher(choreographer)));
        Object[] result = {null};
        kotlin.coroutines.Continuation<Object> caller = new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object value) { result[0] = value; }
        };
        // withFrame suspends until a choreographer frame, so the result is set only after the main
        // looper idles.
        assertSame(kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), clock.withFrame(time -> "frame " + time, caller));
        assertNull(result[0]);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(String.valueOf(result[0]).matches("frame \\d+"));
    }

    @Test
    public void activeItemsSyncerHandsEachPendingChangeToTheHandler() {
        List<Object> added = new ArrayList<>(java.util.Arrays.asList(new SyncEntry() {}, new SyncEntry() {}));
        int[] waits = {0};
        ItemsOwner owner = new ItemsOwner() {
            public Object getLock() { return this; }
            public List<Object> getAdded() { return added; }
            public Object awaitChange(kotlin.coroutines.Continuation<? super kotlin.Unit> c) {
                // The third wait throws to end a loop that would otherwise keep waiting for
                // changes.
                if (++waits[0] > 2) throw new IllegalStateException("stop");
                return kotlin.Unit.INSTANCE;
            }
            public boolean hasPending() { return !added.isEmpty(); }
            public void onSyncCompleted() { }
            public void removeItem(SyncItem item) { }
        };
        List<Object> drained = new ArrayList<>();
        SyncHandler handler = (request, c) -> {
            ActiveItemsSyncer.drainPendingInto(drained, request.owner);
            return kotlin.Unit.INSTANCE;
        };
        try {
            new ActiveItemsSyncer(owner).invoke(() -> null, handler, new kotlin.coroutines.Continuation<Object>() {
                public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
                public void resumeWith(Object value) { }
            });
        } catch (IllegalStateException expected) {
            assertEquals("stop", expected.getMessage());
        }
        // Both pending entries are drained in one pass and removed from the owner's list.
        assertEquals(2, drained.size());
        assertTrue(added.isEmpty());
        assertEquals(3, waits[0]);
    }
}
