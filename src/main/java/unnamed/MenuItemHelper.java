/*
 * Static pass-throughs to the MenuItem modifier, content-description, icon-tint and tooltip
 * methods added in API level 26, each returning exactly what the item's own method returns; the
 * setters return the item so calls can be chained.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public abstract class MenuItemHelper {
    public static int getAlphabeticModifiers(final MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(final MenuItem menuItem) {
        return menuItem.getContentDescription();
    }

    public static ColorStateList getIconTintList(final MenuItem menuItem) {
        return menuItem.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(final MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }

    public static int getNumericModifiers(final MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }

    public static CharSequence getTooltipText(final MenuItem menuItem) {
        return menuItem.getTooltipText();
    }

    /**
     * n is the modifier-key mask for the alphabetic shortcut, as in
     * MenuItem.setAlphabeticShortcut(char, int).
     */
    public static MenuItem setAlphabeticShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setAlphabeticShortcut(c, n);
    }

    public static MenuItem setContentDescription(final MenuItem menuItem, final CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    public static MenuItem setIconTintList(final MenuItem menuItem, final ColorStateList iconTintList) {
        return menuItem.setIconTintList(iconTintList);
    }

    public static MenuItem setIconTintMode(final MenuItem menuItem, final PorterDuff.Mode iconTintMode) {
        return menuItem.setIconTintMode(iconTintMode);
    }

    /**
     * n is the modifier-key mask for the numeric shortcut.
     */
    public static MenuItem setNumericShortcut(final MenuItem menuItem, final char c, final int n) {
        return menuItem.setNumericShortcut(c, n);
    }

    /**
     * Argument order follows MenuItem.setShortcut: numeric char, alphabetic char, numeric
     * modifiers, then alphabetic modifiers.
     */
    public static MenuItem setShortcut(final MenuItem menuItem, final char c, final char c2, final int n, final int n2) {
        return menuItem.setShortcut(c, c2, n, n2);
    }

    public static MenuItem setTooltipText(final MenuItem menuItem, final CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
