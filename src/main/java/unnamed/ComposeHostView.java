/*
 * Hosts a single AndroidComposeView child and binds this view's Content to a composition on it.
 * ensureComposition reuses the existing child and any undisposed CompositionWrapper stored in that
 * child's tag, or else makes new ones under parentReference, so parentReference must be set before
 * then to take effect. It runs on attach unless getShouldCreateCompositionOnAttachedToWindow
 * returns false, and dispose drops the composition so the next call builds a fresh one. Measuring
 * and layout hand the size, less padding, to the child.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.limelight.thor.cyberpalm.R;

/**
 * A view that shows composable content: it hosts one root compose view (AndroidComposeView) and creates its
 * composition on attach (or when asked), under parentReference when one is set.
 */
public abstract class ComposeHostView extends ViewGroup implements Handle {
    public ScopeBase parentReference;
    public Runnable disposer;
    public CompositionWrapper composition;

    public ComposeHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The content this view shows. */
    public abstract void Content(Composer composer, int changed);

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    public final void setParentCompositionContext(ScopeBase parent) {
        this.parentReference = parent;
    }

    /** Creates the composition and sets this view's content on it, once. */
    public final void ensureComposition() {
        // Already bound, so the content is not set a second time.
        if (this.composition != null) {
            return;
        }
        AndroidComposeView root;
        if (getChildCount() > 0) {
            // The first child must be the AndroidComposeView this method adds; the cast throws
            // otherwise.
            root = (AndroidComposeView) getChildAt(0);
        } else {
            root = new AndroidComposeView(getContext());
            // With preventRequestLayout true, addViewInLayout skips the usual layout request, so
            // requestLayout follows explicitly.
            addViewInLayout(root, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
            requestLayout();
        }
        Object tagged = root.getTag(R.id.wrapped_composition_tag);
        CompositionWrapper wrapper = tagged instanceof CompositionWrapper ? (CompositionWrapper) tagged : null;
        // A disposed wrapper cannot be reused, so a new one replaces it on the tag;
        // parentReference is read only here, so later changes to it do not reach an existing
        // wrapper.
        if (wrapper == null || wrapper.disposed) {
            wrapper = new CompositionWrapper(root, new HostComposition(this.parentReference));
            root.setTag(R.id.wrapped_composition_tag, wrapper);
        }
        this.composition = wrapper;
        // Adapts Content to a two-argument function that unboxes changed and returns Unit.
        wrapper.setContent((composer, changed) -> {
            Content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        });
    }

    /** Disposes the composition; a later attach or ensureComposition creates a new one. */
    @Override
    public final void dispose() {
        CompositionWrapper wrapper = this.composition;
        if (wrapper != null) {
            wrapper.dispose();
        }
        // Clearing the field lets ensureComposition run again; it then finds a disposed wrapper on
        // the tag and replaces it.
        this.composition = null;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getShouldCreateCompositionOnAttachedToWindow()) {
            ensureComposition();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        // E.g. an EXACTLY 500 spec with 16 px padding on each side gives the child EXACTLY 468,
        // and this view then measures 468 + 32 = 500.
        child.measure(shrink(widthMeasureSpec, horizontal), shrink(heightMeasureSpec, vertical));
        setMeasuredDimension(child.getMeasuredWidth() + horizontal, child.getMeasuredHeight() + vertical);
    }

    private static int shrink(int spec, int padding) {
        int mode = MeasureSpec.getMode(spec);
        // UNSPECIFIED has no size to shrink, so it passes through; other modes are shrunk and
        // clamped at 0.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), mode);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            // The child is laid out in this view's own coordinates, where right - left is its
            // width; it fills the area inside the padding.
            child.layout(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
        }
    }
}
