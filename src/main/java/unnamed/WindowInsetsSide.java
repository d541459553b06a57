package unnamed;

import android.graphics.Insets;

/** Immutable left, top, right and bottom insets in pixels. */
public final class WindowInsetsSide {
    public static final WindowInsetsSide NONE = new WindowInsetsSide(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsSide(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static WindowInsetsSide of(int left, int top, int right, int bottom) {
        // Zero insets share NONE. The public constructor can still make other zero instances, so
        // compare with equals.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new WindowInsetsSide(left, top, right, bottom);
    }

    public static WindowInsetsSide fromPlatform(Insets insets) {
        // Goes through of, so zero platform insets map to NONE.
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WindowInsetsSide)) {
            return false;
        }
        WindowInsetsSide o = (WindowInsetsSide) other;
        return left == o.left && top == o.top && right == o.right && bottom == o.bottom;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
