/*
 * Gathers static helpers that throw on null, empty or NaN input or raise a given exception, grid
 * sizing math, a lookahead-root test and a coroutine cancel. An instance's drawContent gives the
 * default sharp corner, which subclasses may override.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.CancellationException;

import kotlin.UninitializedPropertyAccessException;

/**
 * Checks that throw on bad arguments, rounding and PC grid card sizing; also the base of the
 * CyberBase decisions and of shape corner treatments.
 */
public abstract class Checks {
    public static final RippleSpec UNSET = new RippleSpec(0.1f, 0.1f, 0.16f, 0.08f);

    protected Checks() {
    }

    /**
     * Draws the corner between two edges into path; this base leaves the corner sharp, a line
     * through the corner point.
     */
    public void drawContent(ShapePath path, float interpolation, float radius) {
        // interpolation and radius are ignored; the corner is one straight line to point (0, 0).
        path.lineTo(0.0f, 0.0f);
    }

    /**
     * Whether node is the outermost root of a lookahead scope: it has a lookahead root and its
     * parent has none, or its lookahead pass runs apart from its parent's.
     */
    public static boolean M(LayoutTreeNode node) {
        // A node outside any lookahead scope is never such a root.
        if (node.lookaheadRoot == null) {
            return false;
        }
        // E.g. a node whose parent has a lookahead root still counts when its lookahead pass is
        // detached from the parent's.
        return node.parent == null || node.parent.lookaheadRoot == null || node.layoutDelegate.detachedFromParentLookaheadPass;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty treats null and zero length alike, so both throw.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failArgument(String prefix, long value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void uninitializedProperty(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2; infinities clamp to the
        // int range.
        return Math.round(value);
    }

    /**
     * Cancels the job of context, if it has one.
     */
    public static void cancel(CoroutineContext2 context, CancellationException cause) {
        // A context with no job under Job2.KEY is left alone.
        Job2 job = (Job2) context.get(Job2.KEY);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Card sizes for a grid of widthDp x heightDp: compact below 600 dp, medium below 840 dp,
     * expanded above. Card heights never exceed half the grid height.
     */
    public static CardLayoutSpec layoutFor(int widthDp, int heightDp) {
        int actionSize;
        int sidePaddingDp;
        int gutterDp;
        int infoPanelDp;
        int heightMinDp;
        int heightMaxDp;
        if (widthDp < 600) {
            actionSize = 40;
            sidePaddingDp = 12;
            gutterDp = 8;
            infoPanelDp = 56;
            heightMinDp = 150;
            heightMaxDp = 210;
        } else if (widthDp < 840) {
            actionSize = 44;
            sidePaddingDp = 16;
            gutterDp = 12;
            infoPanelDp = 60;
            heightMinDp = 170;
            heightMaxDp = 240;
        } else {
            actionSize = 48;
            sidePaddingDp = 24;
            gutterDp = 16;
            infoPanelDp = 64;
            heightMinDp = 190;
            heightMaxDp = 280;
        }
        // Caps the maximum at half the grid height but never below the minimum; e.g. medium with
        // heightDp 300: min(240, 150) = 150, then max(170, 150) = 170.
        heightMaxDp = Math.max(heightMinDp, Math.min(heightMaxDp, heightDp / 2));
        return new CardLayoutSpec(actionSize, sidePaddingDp, gutterDp, infoPanelDp, heightMinDp, heightMaxDp);
    }

    /**
     * Number of grid columns for a width: one per 300 dp, from 2 to 6.
     */
    public static int gutterFor(int widthDp) {
        // E.g. 1000 dp gives 3, 250 dp is raised to 2 and 2400 dp is capped at 6.
        return Math.max(2, Math.min(6, widthDp / 300));
    }

    public static int columnWidthDp(int availableWidthDp, int columns, int gutterDp) {
        // Column counts below 1 count as 1, which avoids dividing by zero.
        int count = Math.max(1, columns);
        // Splits the width left after the gutters; e.g. 1000 dp, 3 columns, 12 dp gutter: (1000 -
        // 24) / 3 = 325, and never less than 1.
        return Math.max(1, (availableWidthDp - gutterDp * (count - 1)) / count);
    }

    /**
     * Rounds a height to the nearest multiple of 4 dp.
     */
    public static int snapHeight(float heightDp) {
        // E.g. 150 / 4 = 37.5 rounds to 38, giving 152.
        return Math.round(heightDp / 4.0f) * 4;
    }
}
