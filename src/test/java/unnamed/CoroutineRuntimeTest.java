package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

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
}
