package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** A framework MenuItem forwarding to a SupportMenuItem; setters return this wrapper. */
public final class MenuItemWrapper implements MenuItem {
    public final Context context;
    public final SupportMenuItem item;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        // A null item is rejected here, so every forwarding method below can call item without
        // checking.
        if (item == null) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        this.context = context;
        this.item = item;
    }

    /**
     * Getters return the wrapped item's values as they are. This wrapper caches nothing of its
     * own.
     */
    @Override public int getItemId() { return item.getItemId(); }
    @Override public int getGroupId() { return item.getGroupId(); }
    @Override public int getOrder() { return item.getOrder(); }
    /**
     * Setters return this wrapper, not what the wrapped setter returns, so chained calls keep
     * going through the wrapper.
     */
    @Override public MenuItem setTitle(CharSequence title) { item.setTitle(title); return this; }
    @Override public MenuItem setTitle(int title) { item.setTitle(title); return this; }
    @Override public CharSequence getTitle() { return item.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence title) { item.setTitleCondensed(title); return this; }
    @Override public CharSequence getTitleCondensed() { return item.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable icon) { item.setIcon(icon); return this; }
    @Override public MenuItem setIcon(int iconRes) { item.setIcon(iconRes); return this; }
    @Override public Drawable getIcon() { return item.getIcon(); }
    @Override public MenuItem setIntent(Intent intent) { item.setIntent(intent); return this; }
    @Override public Intent getIntent() { return item.getIntent(); }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { item.setShortcut(numericChar, alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { item.setNumericShortcut(numericChar); return this; }
    @Override public char getNumericShortcut() { return item.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { item.setAlphabeticShortcut(alphaChar); return this; }
    @Override public char getAlphabeticShortcut() { return item.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean checkable) { item.setCheckable(checkable); return this; }
    @Override public boolean isCheckable() { return item.isCheckable(); }
    @Override public MenuItem setChecked(boolean checked) { item.setChecked(checked); return this; }
    @Override public boolean isChecked() { return item.isChecked(); }
    @Override public MenuItem setVisible(boolean visible) { item.setVisible(visible); return this; }
    @Override public boolean isVisible() { return item.isVisible(); }
    @Override public MenuItem setEnabled(boolean enabled) { item.setEnabled(enabled); return this; }
    @Override public boolean isEnabled() { return item.isEnabled(); }
    @Override public boolean hasSubMenu() { return item.hasSubMenu(); }
    /**
     * The submenu comes straight from the wrapped item, with no wrapper of this kind around it.
     */
    @Override public SubMenu getSubMenu() { return item.getSubMenu(); }
    /**
     * The listener is handed to the wrapped item as it is.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { item.setOnMenuItemClickListener(listener); return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return item.getMenuInfo(); }
    /**
     * The framework declares this setter void, so it returns nothing. setShowAsActionFlags returns
     * this wrapper for chaining.
     */
    @Override public void setShowAsAction(int actionEnum) { item.setShowAsAction(actionEnum); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { item.setShowAsActionFlags(actionEnum); return this; }
    @Override public MenuItem setActionView(View view) { item.setActionView(view); return this; }
    @Override public MenuItem setActionView(int resId) { item.setActionView(resId); return this; }
    @Override public View getActionView() { return item.getActionView(); }
    @Override public MenuItem setActionProvider(ActionProvider provider) { item.setActionProvider(provider); return this; }
    @Override public ActionProvider getActionProvider() { return item.getActionProvider(); }
    /**
     * Expand and collapse pass back the wrapped item's own boolean result.
     */
    @Override public boolean expandActionView() { return item.expandActionView(); }
    @Override public boolean collapseActionView() { return item.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return item.isActionViewExpanded(); }
    /**
     * Like the other setters, this forwards the listener and then returns the wrapper.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { item.setOnActionExpandListener(listener); return this; }
}
