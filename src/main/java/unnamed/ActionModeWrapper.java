/*
 * Adapts an appcompat action mode to the platform ActionMode type. Every title, subtitle, custom
 * view, invalidate and finish call goes straight to mode, and the tag is stored on mode itself.
 * Only getMenu does extra work, wrapping the appcompat menu in a MenuWrapperICS built with
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** A platform ActionMode that hands every call on to an appcompat action mode (SupportActionModeWrapper). */
public final class ActionModeWrapper extends ActionMode {
    /**
     * Used only to build the menu wrapper in getMenu.
     */
    public final Context context;
    public final AppCompatActionMode mode;

    public ActionModeWrapper(Context context, AppCompatActionMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Object getTag() {
        return mode.tag;
    }

    @Override
    public void setTag(Object tag) {
        // Written to mode's own field, so a tag set through either object is seen by both.
        mode.tag = tag;
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        mode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        mode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        mode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        mode.invalidate();
    }

    @Override
    public void finish() {
        mode.finish();
    }

    @Override
    public Menu getMenu() {
        // A new wrapper is built on every call, and mode's menu must be a SupportMenu or the cast
        // throws ClassCastException.
        return new MenuWrapperICS(context, (SupportMenu) mode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return mode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return mode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }
}
