/*
 * Groups unrelated static helpers that other classes call without any shared state. The coroutine
 * helpers build scopes that always have a job, cancel them, and run a block in a child scope so
 * that its outcome, whether a value, a failure or a suspension, reaches the caller. The rest are
 * standalone calculations: radix range checks, 4×4 float matrices laid out as 16 values, copying
 * of six-word field elements, checks and copies for morphing path nodes, redraw requests, reads of
 * composition locals, and keeping a dragged keyboard surface inside its bounds.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Static helpers: coroutine scopes, radix checks, thread ids, 4x4 matrices, path-node morphing,
 * 192-bit field words, draw invalidation, composition-local reads and keyboard-surface placement.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    /**
     * A scope over context; a context without a job gets a fresh one so the scope can be cancelled.
     */
    public static CoroutineScope2 createScope(CoroutineContext2 context) {
        // A context that already has a job is used as it is; otherwise a TopLevelScope is added as
        // the job, so cancel always finds one for scopes made here.
        CoroutineContext2 scopeContext = context.get(Job2.KEY) != null ? context : context.plus(new TopLevelScope(null));
        return () -> scopeContext;
    }

    /**
     * A state flow fused with a buffer or context: a state flow keeps only its latest value, so the
     * fused stream collects the same source; a collector always sees the current value first.
     */
    public static AsyncStream fuseStateFlow(AsyncStream flow, CoroutineContext2 context, int capacity, OverflowPolicy overflow) {
        // overflow must not be null; the stream returned simply forwards each collect call to
        // flow.
        if (overflow == null) {
            throw new NullPointerException("overflow");
        }
        return (collector, continuation) -> flow.collect(collector, continuation);
    }

    public static void cancel(CoroutineScope2 scope, CancellationException cause) {
        Job2 job = (Job2) scope.getCoroutineContext().get(Job2.KEY);
        // Only a scope whose context holds a job can be cancelled; scopes from createScope always
        // do.
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        job.cancel(cause);
    }

    /**
     * coroutineScope: runs block(scope, scope) in a child job of the caller's context; returns its
     * result, or COROUTINE_SUSPENDED and resumes continuation once the block has ended. A failure
     * goes to the caller (and cancels the scope's children), not to the caller's job.
     */
    public static Object runInScope(Function2 block, Continuation continuation) {
        // The scope continuation takes the caller's context and wraps the caller's continuation;
        // resumeWith runs only if the block suspended and later finished.
        AbstractContinuation scope = new AbstractContinuation(continuation, continuation.getContext()) {
            @Override
            public void resumeWith(Object result) {
                tryResume(finishScope(this, result));
            }
        };
        Object result;
        try {
            // The block gets the scope twice: once as its receiver and once as the continuation to
            // resume.
            result = block.invoke(scope, scope);
        } catch (Throwable failure) {
            // A thrown failure is boxed like a failed result, so finishScope handles both kinds of
            // failure the same way.
            result = new FailureResult(failure);
        }
        // On suspension, the caller gets the marker now, and the outcome arrives later through
        // resumeWith, then finishScope, then tryResume.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        result = finishScope(scope, result);
        // A failed outcome is thrown here, to the caller, instead of being returned.
        ResultKt.throwOnFailure(result);
        return result;
    }

    private static Object finishScope(AbstractContinuation scope, Object result) {
        Throwable failure = ResultUtils.exceptionOrNull(result);
        if (failure != null) {
            // The scope is cancelled with the failure itself when it is a CancellationException,
            // otherwise with a new one that has the failure as its cause, so any children are
            // cancelled too.
            scope.cancel(failure instanceof CancellationException
                    ? (CancellationException) failure
                    : (CancellationException) new CancellationException("Scope failed").initCause(failure));
            return result;
        }
        // When complete reports false, the block's value is replaced by a failure holding the
        // scope's cancellation exception.
        return scope.complete(result) ? result : new FailureResult(scope.getCancellationException());
    }

    public static int checkRadix(int radix) {
        // The valid range is 2 to 36; for example, radix 1 or 37 throws and 16 is returned
        // unchanged.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Resets a 4x4 matrix, stored as 16 floats, to the identity.
     */
    public static void identity(float[] matrix) {
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                // The index is row * 4 + column, so 1 is written at indices 0, 5, 10 and 15 and 0
                // everywhere else.
                matrix[row * 4 + column] = row == column ? 1.0f : 0.0f;
            }
        }
    }

    /**
     * Applies a translation by (x, y) to a 4x4 matrix, stored as 16 floats.
     */
    public static void translate(float[] matrix, float x, float y) {
        for (int column = 0; column < 4; column++) {
            // Only the last four values change: m[12+c] += m[c]·x + m[4+c]·y. Starting from the
            // identity with x = 3 and y = 4, the values at 12, 13, 14 and 15 become 3, 4, 0 and 1.
            matrix[12 + column] = matrix[column] * x + matrix[4 + column] * y + matrix[12 + column];
        }
    }

    /**
     * Copies the six 32-bit words of a 192-bit field element into table at offset.
     */
    public static void copyWords(int offset, int[] words, int[] table) {
        // Always copies exactly six ints; table needs at least offset + 6 slots, or arraycopy
        // throws.
        System.arraycopy(words, 0, table, offset, 6);
    }

    /**
     * Two node arrays can morph when they have the same node types with the same parameter counts.
     */
    public static boolean canMorph(PathDataNode[] from, PathDataNode[] to) {
        // A null array, or arrays of different lengths, can never morph.
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            // Only the node types and parameter counts are compared; the parameter values may
            // differ.
            if (from[i].type != to[i].type || from[i].params.length != to[i].params.length) {
                return false;
            }
        }
        return true;
    }

    public static PathDataNode[] deepCopyNodes(PathDataNode[] source) {
        PathDataNode[] copy = new PathDataNode[source.length];
        for (int i = 0; i < source.length; i++) {
            // Each node is copied with its copy constructor, so changing the copy leaves source as
            // it was.
            copy[i] = new PathDataNode(source[i]);
        }
        return copy;
    }

    /**
     * Asks for a redraw of an attached node's layer; a detached node has nothing to redraw.
     */
    public static void invalidateDraw(DelegatingNode2 node) {
        if (node.isAttached) {
            AnimationUtil.requireCoordinator(node, 1).invalidateLayer();
        }
    }

    /**
     * The value a composition local has in map, or its default when the map does not provide it.
     */
    public static Object readLocal(TypedMap map, StateHolder local) {
        Object provided = map.get(local);
        // A value provided in map takes priority; otherwise the local's own state gives the
        // default.
        ReadableState state = provided != null ? (ReadableState) provided : local.getState();
        return state.getValue();
    }

    /**
     * Where the anchor sits inside the surface, or null when the anchor is not a finite point.
     */
    public static Offset computeOffset(KeyboardBounds bounds, Anchor anchor) {
        // NaN or infinite coordinates give null, which computePosition treats as having no anchor.
        if (!Float.isFinite(anchor.x) || !Float.isFinite(anchor.y)) {
            return null;
        }
        return new Offset(anchor.x, anchor.y);
    }

    /**
     * The surface at (x, y), kept inside bounds, with the fraction of bounds its anchor lands on.
     */
    public static Position positionFor(KeyboardBounds bounds, Offset offset, float x, float y) {
        float width = bounds.width();
        float height = bounds.height();
        // Clamping keeps left + offset.x inside the bounds. For example, with bounds.left 0, width
        // 100, offset.x 10 and x 95, left becomes 90 and fractionX is (90 + 10 − 0) / 100 = 1.0.
        float left = MathUtils.clamp(x, bounds.left - offset.x, bounds.left + width - offset.x);
        float top = MathUtils.clamp(y, bounds.top - offset.y, bounds.top + height - offset.y);
        // When width or height is zero, the fraction cannot be computed and falls back to 0.5
        // across and 1.0 down, the same bottom-centre default used below.
        float fractionX = width > 0.0f ? (left + offset.x - bounds.left) / width : 0.5f;
        float fractionY = height > 0.0f ? (top + offset.y - bounds.top) / height : 1.0f;
        return new Position(left, top, fractionX, fractionY);
    }

    /**
     * The position for a surface dragged to (x, y); without a usable anchor it is placed at the
     * bottom centre.
     */
    public static Position computePosition(KeyboardBounds bounds, Anchor anchor, float x, float y) {
        Offset offset = computeOffset(bounds, anchor);
        if (offset == null) {
            // Without an anchor, the position is (0, 0) with fractions 0.5 and 1.0, which is the
            // bottom centre.
            return new Position(0.0f, 0.0f, 0.5f, 1.0f);
        }
        return positionFor(bounds, offset, x, y);
    }
}
