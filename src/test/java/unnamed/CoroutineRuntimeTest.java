package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineRuntimeTest {
    private static final class Caller implements Continuation {
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext2 getContext() {
            return Suspended.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void continuationsResumeTheirCallerOnce() {
        Caller caller = new Caller();
        SuspendingFunction body = (input, frame) -> ((ResultContinuation) frame).result + "!";
        new ResultContinuation(body, caller).resumeWith("hi");
        RuntimeException boom = new RuntimeException("boom");
        new NoOpContinuation(caller).resumeWith(new FailureResult(boom));
        assertEquals(Arrays.asList("hi!", new FailureResult(boom)), caller.results);
        try {
            EmptyContinuation.ALREADY_COMPLETE.resumeWith("again");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("This continuation is already complete", e.getMessage());
        }
    }

    @Test
    public void contextsFindTheirElementsAndScopesCancelChildren() {
        ContextKey element = new ContextKey(1);
        TopLevelScope job = new TopLevelScope(null);
        CoroutineContext2 context = element.plus(job);
        assertSame(element, context.get(element));
        assertSame(job, context.get(Job2.KEY));
        assertNull(context.get(ContextKey.ELEMENT_KEY));
        Callback cast = e -> e;
        assertSame(element, new ChainedCoroutineContext(new ChainedCoroutineContext(element, cast), cast).delegate);

        TopLevelScope child = new TopLevelScope(job);
        TopLevelScope grandChild = new TopLevelScope(child);
        job.cancel(null);
        assertFalse(child.isActive());
        assertFalse(grandChild.isActive());
        assertFalse(new TopLevelScope(job).isActive());
    }

    @Test
    public void safeLazyComputesOnce() {
        int[] calls = {0};
        SafeLazy lazy = new SafeLazy(() -> "v" + ++calls[0]);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals(1, calls[0]);
    }

    @Test
    public void readOnlyStateFlowDeliversValuesInOrderAndPositiveCheck() {
        MutableStateSource state = new MutableStateSource(1);
        ReadOnlyStateFlow flow = new ReadOnlyStateFlow(state);
        List<Object> seen = new ArrayList<>();
        ValueMapper collector = (value, frame) -> seen.add(value) ? Unit.INSTANCE : null;
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, flow.collect(collector, new Caller()));
        state.setValue(2);
        state.setValue(2);
        state.setValue(3);
        assertEquals(Arrays.asList(1, 2, 3), seen);
        assertSame(flow, flow.fuse(Suspended.INSTANCE, 0, OverflowPolicy.DROP_OLDEST));
        List<Object> buffered = new ArrayList<>();
        flow.fuse(Suspended.INSTANCE, 64, OverflowPolicy.SUSPEND).collect((value, frame) -> buffered.add(value) ? Unit.INSTANCE : null, new Caller());
        state.setValue(4);
        assertEquals(Arrays.asList(3, 4), buffered);

        kotlin.coroutines.Continuation<Object> done = new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        assertEquals(Boolean.TRUE, PositiveCheckKt.positiveCheck(1, done));
        assertEquals(Boolean.FALSE, PositiveCheckKt.positiveCheck(0, done));
    }

    @Test
    public void defaultDispatchersRunOffTheMainThreadAndResumeOnIt() throws Exception {
        Thread main = Thread.currentThread();
        for (CoroutineContextHolder dispatcher : new CoroutineContextHolder[] {DefaultConfig.defaultSettings, DefaultConfig.defaultMode}) {
            List<Thread> threads = new java.util.concurrent.CopyOnWriteArrayList<>();
            CoroutineLauncher.launch(DefaultProvider.INSTANCE, dispatcher, (Function2) (scope, frame) -> {
                threads.add(Thread.currentThread());
                try {
                    return ThemeLoader.switchContext(AppDispatchers.main, () -> threads.add(Thread.currentThread()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }, 0);
            for (long end = System.currentTimeMillis() + 5000; threads.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(5)) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertNotSame(main, threads.get(0));
            assertTrue(threads.get(0).getName().startsWith(dispatcher.name + "-worker-"));
            assertSame(main, threads.get(1));
        }
    }

    @Test
    public void safeContinuationReturnsItsResultOrResumesTheSuspendedCaller() {
        Caller caller = new Caller();
        SafeContinuation early = new SafeContinuation(caller, Suspended.INSTANCE);
        early.resumeWith("now");
        assertEquals("now", early.getResult());
        assertTrue(caller.results.isEmpty());
        SafeContinuation suspended = new SafeContinuation(caller, Suspended.INSTANCE);
        SafeContinuation.DECISION_UPDATER.set(suspended, 1);
        suspended.resumeWith("later");
        assertEquals(Arrays.asList("later"), caller.results);
        // A resumed state machine whose collect completes without suspending returns that result.
        assertEquals("collected", new StateMachineContinuation((collector, frame) -> "collected", caller).invokeSuspend("resumed"));
    }

    @Test
    public void rangesIterateAsKotlinRangesDo() {
        List<Object> seen = new ArrayList<>();
        new IntRange(1, 4, 1).forEach(seen::add);
        new IntProgression(10, 1, -4).forEach(seen::add);
        new ProgressionIterator('a', 'c', 1).forEachRemaining(seen::add);
        assertEquals(Arrays.asList(1, 2, 3, 4, 10, 6, 2, 'a', 'b', 'c'), seen);
        IntRange empty = new IntRange(1, 0, 1);
        assertFalse(empty.iterator().hasNext());
        assertEquals(IntRange.EMPTY, new IntRange(5, 2, 1));
        assertEquals("1..0", empty.toString());
        assertTrue(new IntRange(1, 4, 1).contains(4));
        java.util.Iterator one = new IntRange(1, 1, 1).iterator();
        assertEquals(1, one.next());
        try {
            one.next();
            fail();
        } catch (java.util.NoSuchElementException expected) {
        }
    }
}
