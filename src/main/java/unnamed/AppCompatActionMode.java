/*
 * Declares what an action mode's contextual bar must offer: title and subtitle as text or resource
 * id, an optional custom view, the menu and its inflater, and invalidate and finish.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** An appcompat action mode: the contextual bar's title, subtitle, custom view and menu. */
public abstract class AppCompatActionMode {
    /**
     * Free for callers to attach their own object; nothing here reads it.
     */
    public Object tag;

    public abstract void setTitle(CharSequence title);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitle(int resId);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();
}
